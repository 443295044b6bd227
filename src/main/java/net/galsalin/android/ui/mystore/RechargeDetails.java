/*
 * Shows the confirmation screen for a phone top-up. It reads the phone and face value passed in,
 * asks the server to confirm the recharge through HttpHelper with a RechargeInfoCallback, and
 * attaches RechargeSubmitListener to the confirm button. The views, handler, dialog and values are
 * package-visible fields, so the helper objects built with this activity can reach them.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

public class RechargeDetails extends Activity implements Runnable {
    String phone;
    String faceValue;
    String payMoney;
    MyApp app;
    ProgressDialog loadingDialog;
    TextView addressView;
    TextView phoneView;
    TextView moneyView;
    TextView payMoneyView;
    TextView payTypeView;
    Handler handler;
    //确认付款
    private Button confirmButton;

    CheckBox payCheckBox;
    public void goBack(View v) {
        finish();
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechargedetails);
        AppManager.getInstance().addActivity(this);// 加入到队列里面，方便清空

        NetworkChecker netChecker = new NetworkChecker(this);

        // With no network the activity stays blank: no dialog, no request and no button listener.
        if (netChecker.isNetworkAvailable()) {
            loadingDialog = ProgressDialog.show(RechargeDetails.this, "提示",
                    "数据正在努力的加载中！~~");
            loadingDialog.show();
            // The handler is created before run() so that it exists when the callback is invoked.
            handler = new RechargeDetailsHandler(this);
            app = (MyApp) getApplication();
            phone = getIntent().getStringExtra("phone");
            faceValue = getIntent().getStringExtra("value");
            payCheckBox = (CheckBox) findViewById(R.id.checkboxpay);
            addressView = (TextView) findViewById(R.id.rechargeadree);
            phoneView = (TextView) findViewById(R.id.rechargephone);
            moneyView = (TextView) findViewById(R.id.rechargemoney);
            payMoneyView = (TextView) findViewById(R.id.rechargepaymoney);
            payTypeView = (TextView) findViewById(R.id.fukuan);
            // run() is called directly rather than on a new thread, and only after phone,
            // faceValue and app are assigned, because it reads all three.
            run();
            confirmButton = (Button) findViewById(R.id.querenfukuan);
            confirmButton.setOnClickListener(new RechargeSubmitListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("onRestart", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onStart", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("onStop", "onStop");
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone_num", phone);
        params.put("faceValue", faceValue);
        params.put("key", app.getLoginKey());
        HttpHelper.request("http://www.mall.example/mobile/index.php?act=chongzhi&op=confirm_recharge", params, new RechargeInfoCallback(this));
    }

}
