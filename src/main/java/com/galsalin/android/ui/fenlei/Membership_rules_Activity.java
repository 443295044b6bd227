/*
 * Shows one member rules document. onCreate takes the document type from the test_type extra, and
 * loadRules fetches the document with a Volley string request. MembershipRulesResponseListener
 * gets the reply and MembershipRulesErrorListener gets errors. initViews shows rulesContent in a
 * text view and rulesHtml in a web view, so both fields must be filled before it runs. The request
 * queue belongs to this instance and is stopped in onDestroy.
 */
package com.galsalin.android.ui.fenlei;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.lang.reflect.Field;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;

/**
 * <p/>
 * 会员规则界面
 */

public class Membership_rules_Activity extends Activity {

    TextView rulesTextView;

    /**
     * Plain text shown in rulesTextView; rulesHtml holds the markup loaded into the web view.
     */
    String rulesContent;

    String rulesHtml;

    String pageTitle;

    Dialog progressDialog;

    MyApp app;

    private WebView webView;

    private WebSettings webSettings;

    /**
     * Default document type. onCreate replaces it with the intent's test_type extra; callers in
     * this package pass member_mibi or member_rank.
     */
    String codeType = "member_mibi";

    private RequestQueue requestQueue;

    /**
     * Targets API 11 because setDisplayZoomControls exists from that level. The web view gets
     * JavaScript and pinch zoom, and both the reflection step and setDisplayZoomControls(false)
     * hide the on-screen zoom buttons. The HTML is loaded with a null base URL, so relative links
     * have no site to resolve against.
     */
    @TargetApi(11)
    public void initViews() {

        findViewById(R.id.guiz_title_back).setOnClickListener(
                new MembershipRulesBackListener(this));

        findViewById(R.id.guiz_title_more).setOnClickListener(
                new MembershipRulesMsgClickListener(this));

        rulesTextView = (TextView) findViewById(R.id.hui_guizasd);

        rulesTextView.setText(rulesContent);

        // web view

        webView = (WebView) findViewById(R.id.huiyuan_guiz_webview);

        // web setting

        webSettings = webView.getSettings();

        // enable javascript

        webSettings.setJavaScriptEnabled(true);

        // enable zoom

        webSettings.setBuiltInZoomControls(true); // 支持缩放

        webSettings.setLightTouchEnabled(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webView.setHapticFeedbackEnabled(false);
        setZoomControlGone(webView);
        webSettings.setDisplayZoomControls(false);

        webView.loadDataWithBaseURL(null, rulesHtml,
                "text/html", "utf-8", "");
    }

    /**
     * Appends the code type and login key to the query. If the intent had no test_type, codeType
     * is null and the text "null" is sent.
     */
    public void loadRules() {

        // progress dialog

        progressDialog = LoadingDialogActivity.createLoadingDialog(

                Membership_rules_Activity.this, "正在加载中...");

        String key = app.getLoginKey();

        String url = "http://www.shop.example/mobile/index.php?act=member_index&op=document" + "&code_type="
                + codeType + "&key=" + key;

        StringRequest stringRequest = new StringRequest(url,
                new MembershipRulesResponseListener(this),
                new MembershipRulesErrorListener(this));

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Stops the queue and clears the field, which ends pending work for this screen; a later
     * loadRules would build a new queue.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.membership_rules_activity);

        app = (MyApp) getApplication();

        // Overwrites the default even when the extra is missing.
        codeType = getIntent().getStringExtra("test_type");

        loadRules();

    }

    /**
     * Replaces WebView's private mZoomButtonsController with one whose zoom controls are hidden.
     * If the field does not exist or cannot be set, the exception is printed and the view keeps
     * its usual controls.
     */
    public void setZoomControlGone(View view) {
        Class classType;
        Field field;

        try {

            classType = WebView.class;

            field = classType.getDeclaredField("mZoomButtonsController");

            field.setAccessible(true);

            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);

            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);

            try {

                field.set(view, mZoomButtonsController);

            } catch (IllegalArgumentException e) {

                e.printStackTrace();

            } catch (IllegalAccessException e) {

                e.printStackTrace();

            }

        } catch (SecurityException e) {

            e.printStackTrace();

        } catch (NoSuchFieldException e) {

            e.printStackTrace();

        }

    }


}
