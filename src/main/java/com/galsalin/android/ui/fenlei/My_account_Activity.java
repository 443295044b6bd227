/*
 * Shows the account summary screen. onCreate stores the application object and context, then
 * loadAccountInfo shows a loading dialog and sends a GET for member info through a Volley queue
 * shared by all instances. MyAccountResponseListener and MyAccountErrorListener, each given this
 * activity, receive the outcome. onClick opens the messages, address list, account security or
 * member center screen, or closes this one. showToast reuses one static Toast built from the
 * stored application context.
 */
package com.galsalin.android.ui.fenlei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.ui.home.MsgActivity;
import net.galsalin.android.ui.mystore.AddressListActivity;

/**
 * <p/>
 * 我的账户界面
 */
public class My_account_Activity extends Activity implements View.OnClickListener {

    /**
     * Static because showToast is static. onCreate assigns it, so a toast raised before then has
     * no context.
     */
    static Context appContext;
    /**
     * One shared toast, so a new message replaces the visible text rather than stacking.
     */
    private static Toast toast = null;
    /**
     * Shared by every instance and built from the application context, so it outlives any single
     * activity without holding one.
     */
    private static RequestQueue requestQueue;

    Dialog progressDialog;

    CircleImageView avatarView;

    TextView nameText;
    TextView genderText;
    TextView cityText;

    View backView;
    View moreView;

    View securityLayout;
    View memberCenterLayout;
    View addressLayout;

    MyApp app;

    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;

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
     * Image options use the default goods picture while loading, for empty URIs and on failure,
     * and cache in memory and on disk. Every clickable view goes to this activity's onClick, which
     * switches on the view id.
     */
    public void initViews() {

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_goods_image_240)
                .showImageForEmptyUri(R.drawable.default_goods_image_240)
                .showImageOnFail(R.drawable.default_goods_image_240)
                .cacheInMemory(true).cacheOnDisk(true).build();
        imageLoader = ImageLoader.getInstance();

        avatarView = (CircleImageView) findViewById(R.id.my_account_zhangpian);

        nameText = (TextView) findViewById(R.id.my_account_namezhi);

        genderText = (TextView) findViewById(R.id.my_account_xingbiezhi);

        cityText = (TextView) findViewById(R.id.my_account_chengshizhi);

        backView = findViewById(R.id.myzhangh_title_back);

        backView.setOnClickListener(this);

        moreView = findViewById(R.id.myzhangh_title_more);

        moreView.setOnClickListener(this);

        securityLayout = findViewById(R.id.layout_zhanghuanuaid);

        securityLayout.setOnClickListener(this);

        memberCenterLayout = findViewById(R.id.huiyuan_zhogxinlayouid);

        memberCenterLayout.setOnClickListener(this);

        addressLayout = findViewById(R.id.addsmanage_layoutid);

        addressLayout.setOnClickListener(this);

    }

    /**
     * Appends the login key from app to the member_info query, so app must be set first, as
     * onCreate does.
     */
    public void loadAccountInfo() {

        progressDialog = LoadingDialogActivity.createLoadingDialog(My_account_Activity.this, "获取中。。。。");

        String uri = "https://www.shop.example/mobile/index.php?act=member_index&op=member_info" + "&key=" + app.getLoginKey();

        MyAccountRequest request = new MyAccountRequest(
                this,
                Request.Method.GET,
                uri,
                new MyAccountResponseListener(this),
                new MyAccountErrorListener(this));
        // Created on first use; later calls from any instance add to the same queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);

    }

    @Override
    public void onClick(View view) {

        // Unmatched ids fall through to default and do nothing.
        switch (view.getId()) {

            case R.id.myzhangh_title_back:

                finish();

                break;

            case R.id.myzhangh_title_more:

                Intent intent = new Intent(this, MsgActivity.class);

                startActivity(intent);

                break;

            case R.id.addsmanage_layoutid:

                Intent intent2 = new Intent(this, AddressListActivity.class);

                startActivity(intent2);

                break;

            case R.id.layout_zhanghuanuaid:

                Intent intent3 = new Intent(this, Account_security_Activity.class);

                startActivity(intent3);

                break;

            case R.id.huiyuan_zhogxinlayouid:

                Intent intent4 = new Intent(this, Member_Center_Activity.class);

                startActivity(intent4);

                break;

            default:

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_account_activity);

        app = (MyApp) getApplication();

        // Set before the load, so toasts raised by the listeners have a context.
        appContext = getApplicationContext();

        loadAccountInfo();
    }

}
