/*
 * Shows the member center screen. onCreate records the application context, then loadMemberCenter
 * shows a loading dialog and sends a GET for the member center data through a Volley queue shared
 * by every instance of this class. MemberCenterResponseListener handles the reply and
 * MemberCenterErrorListener handles failures; both are given this activity. onClick sends the
 * title bar, the two rules entries and the activity banner to other screens. The rules entries
 * open Membership_rules_Activity with a test_type of member_mibi or member_rank.
 */
package com.galsalin.android.ui.fenlei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.ui.home.MsgActivity;
import net.galsalin.android.ui.home.WebForActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <p/>
 * 会员中心界面
 */
public class Member_Center_Activity extends Activity implements View.OnClickListener {
    /**
     * Static so the static showToast can build a Toast. onCreate sets it from the application
     * context, so it must run before showToast is first used.
     */
    static Context appContext;
    /**
     * One reused Toast, so quick successive messages replace the shown text instead of queuing one
     * toast per call.
     */
    private static Toast toast = null;
    /**
     * Static queue shared by all instances and created lazily from the application context, so it
     * does not keep a finished activity reachable.
     */
    private static RequestQueue requestQueue;

    View backView;
    View moreView;
    View activityLayout;

    Dialog progressDialog;
    CircleImageView avatarView;
    TextView userNameText;
    TextView levelText;
    TextView memberLevelNameText;
    TextView privilegeMemberText;
    TextView privilegeFreeText;
    TextView privilegeDiscountText;
    TextView privilegeCoinText;
    TextView activityText;
    ImageView activityImage;
    TextView levelRulesText;
    ImageView coinRulesImage;

    MyApp app;

    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    /**
     * Link and title forwarded to WebForActivity when the activity banner is tapped.
     */
    String webUrl;
    String webTitle;

    public static void showToast(String text) {

        if (toast == null) {

            toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);

        } else {

            toast.setText(text);

            toast.setDuration(Toast.LENGTH_SHORT);


        }

        toast.show();

    }

    /**
     * Builds image options that use the same default goods image while loading, for empty URIs and
     * on failure, cached in memory and on disk, and then binds the widgets. The title back and
     * more views, the two rules views and the banner layout all use this activity as their click
     * listener, and onClick tells them apart by id.
     */
    public void initViews() {

        displayOptions = new DisplayImageOptions.Builder()

                .showImageOnLoading(R.drawable.default_goods_image_240)

                .showImageForEmptyUri(R.drawable.default_goods_image_240)

                .showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true)
                .build();

        imageLoader = ImageLoader.getInstance();

        levelRulesText = (TextView) findViewById(R.id.dengji_guizeid);

        levelRulesText.setOnClickListener(this);

        coinRulesImage = (ImageView) findViewById(R.id.mibiguiz_id);
        coinRulesImage.setOnClickListener(this);

        memberLevelNameText = (TextView) findViewById(R.id.dengji_huiyuan_name);

        avatarView = (CircleImageView) findViewById(R.id.touxiang_huiyaunid);

        userNameText = (TextView) findViewById(R.id.zhogxyonghu_name);

        levelText = (TextView) findViewById(R.id.zhogxyonghu_mibie);

        activityText = (TextView) findViewById(R.id.huiyuanzx_huodongtext);

        privilegeMemberText = (TextView) findViewById(R.id.tequan_huiyuanid);

        privilegeFreeText = (TextView) findViewById(R.id.tequan_mianyouid);

        privilegeDiscountText = (TextView) findViewById(R.id.tequan_youhuisid);

        privilegeCoinText = (TextView) findViewById(R.id.tequan_mibibeisid);

        activityImage = (ImageView) findViewById(R.id.image_huodongid);

        backView = findViewById(R.id.membercenter_title_back);
        backView.setOnClickListener(this);

        moreView = findViewById(R.id.membercenter__title_more);
        moreView.setOnClickListener(this);

        activityLayout = findViewById(R.id.huiyuan_huodidlayout);

        activityLayout.setOnClickListener(this);

    }

    /**
     * Turns a JSON array text such as ["a","b"] into a list of its elements. Malformed JSON is
     * printed and yields an empty list. An element that is not a string makes the cast throw
     * ClassCastException, which is not caught.
     */
    public ArrayList<String> parseStringList(String jsonStringList) {

        ArrayList<String> list = new ArrayList<String>();

        try {

            JSONArray jsonArray = new JSONArray(jsonStringList);


            for (int i = 0; i < jsonArray.length(); i++) {

                String privilege = (String) jsonArray.get(i);

                list.add(privilege);

            }

        } catch (JSONException e) {

            e.printStackTrace();

        }

        return list;

    }

    public void loadMemberCenter() {
        System.out.println("");

        // The login key goes into the query string as is, so the server answers for the signed-in
        // member.
        String key = app.getLoginKey();

        String url = "https://www.shop.example/mobile/index.php?act=member_index&op=member_center" + "&key=" + key;

        // progress dialog

        progressDialog = LoadingDialogActivity.createLoadingDialog(
                Member_Center_Activity.this, "获取中。。。。");

        MemberCenterRequest request = new MemberCenterRequest(this,

                Request.Method.GET,

                url,

                new MemberCenterResponseListener(this),

                new MemberCenterErrorListener(this));

        // Created on the first load; later loads from any instance reuse the same queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);

    }

    @Override

    public void onClick(View view) {

        // Ids not listed fall to default and are ignored.
        switch (view.getId()) {

            case R.id.membercenter_title_back:

                finish();

                break;

            case R.id.membercenter__title_more:

                Intent intent = new Intent(this, MsgActivity.class);

                startActivity(intent);

                break;

            case R.id.mibiguiz_id:

                Intent intent2 = new Intent(this, Membership_rules_Activity.class);

                intent2.putExtra("test_type", "member_mibi");

                startActivity(intent2);

                break;

            case R.id.dengji_guizeid:

                Intent intent3 = new Intent(this, Membership_rules_Activity.class);

                intent3.putExtra("test_type", "member_rank");

                startActivity(intent3);

                break;

            // Passes webUrl and webTitle as the weburl and title extras; either one is null until
            // it has been assigned.
            case R.id.huiyuan_huodidlayout:

                Intent intent4 = new Intent();
                intent4.putExtra("weburl",webUrl);
                intent4.putExtra("title",webTitle);
                intent4.setClass(this, WebForActivity.class);

                startActivity(intent4);

                break;

            default:

                break;

        }

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.member_center_activity);
        // Set before loadMemberCenter, so any toast raised during loading has a context.
        appContext = getApplicationContext();

        app = (MyApp) getApplication();

        loadMemberCenter();
    }

}
