/*
 * Shows the payment password screen. initViews binds the phone, password and code inputs, the
 * agreement checkbox and the buttons, and each button's listener is given this activity. sendSms
 * posts a request for a verification code and bindPhone posts the bind request. Each one first
 * shows a loading dialog and uses request and listener classes that receive this activity. Both go
 * through one lazily created Volley queue shared by all instances, and showToast reuses a single
 * Toast built from the application context saved in onCreate.
 */
package com.galsalin.android.ui.fenlei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;

/**
 * <p/>
 * 支付密码修改界面
 */
public class Payment_password_Activity extends Activity {

    /**
     * Static so static showToast can build its toast; onCreate sets it from the application
     * context.
     */
    private static Context appContext;

    private static Toast toast = null;

    /**
     * Static and shared across instances; getRequestQueue creates it on first use from the
     * application context.
     */
    private static RequestQueue requestQueue;

    Dialog progressDialog;

    TextView backView;//返回按钮控件
    EditText phoneInput;//输入手机号

    EditText registerPhoneInput;//输入手机号

    EditText newPasswordInput;//设置新密码

    EditText smsCodeInput;//输入验证码

    TextView getCodeView;//获取验证码

    CheckBox agreementCheckBox;//注册协议

    TextView agreementView;//注册协议界面显示

    TextView confirmView;//设置新密码

    /**
     * Created on the first sendSms and then reused, so later sends keep the same timer object.
     */
    PaymentPasswordCountDownTimer countDownTimer;

    MyApp app;

    /**
     * Replaces the text of one reused toast instead of queuing a new toast each call; it needs
     * appContext, which onCreate assigns.
     */
    public static void showToast(String text) {

        if (toast == null) {

            toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);

        } else {

            toast.setText(text);

            toast.setDuration(Toast.LENGTH_SHORT);

        }

        toast.show();

    }

    public void initViews() {

        backView = (TextView) findViewById(R.id.shouji_zhifu_back);

        backView.setOnClickListener(new PaymentPasswordBackListener(this));

        phoneInput = (EditText) findViewById(R.id.passwordshoujihao_zhifu);

        registerPhoneInput = (EditText) findViewById(R.id.passwordzhuce_shouji_shoujihao);

        newPasswordInput = (EditText) findViewById(R.id.passwordshoujizhuce_password);

        smsCodeInput = (EditText) findViewById(R.id.spasswordhoujizhuce_yanzhengma);

        getCodeView = (TextView) findViewById(R.id.passwordsjzc_huoqu_yanzheng);

        getCodeView.setOnClickListener(new ProceedClickListener(this));

        agreementCheckBox = (CheckBox) findViewById(R.id.passwordshijizhuce_xieyi_checkbox);

         agreementView = (TextView) findViewById(R.id.passwordshoujizhuce_xieyi);

        agreementView.setOnClickListener(new AgreementClickListener(this));

        confirmView = (TextView) findViewById(R.id.shouji_zhifupass_queren);

        confirmView.setOnClickListener(new ConfirmClickListener(this));

    }

    /**
     * Returns the shared queue, creating it the first time; later calls get the same instance.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The timer spans 60000 ms and ticks every 1000 ms, which gives 60 one-second ticks. It is
     * only built here, not started.
     */
    public void sendSms() {

        if (countDownTimer == null) {

            countDownTimer = new PaymentPasswordCountDownTimer(this,
                    60000,
                    1000);
        }

        progressDialog = LoadingDialogActivity.createLoadingDialog(this, "获取中。。。。");

        PaymentPasswordCodeRequest request = new PaymentPasswordCodeRequest(this,

                Request.Method.POST,

                "https://www.shop.example/mobile/index.php?act=member_safety&op=send",

                new SendCodeResponseListener(this),

                new SendCodeErrorListener(this));

        getRequestQueue().add(request);

    }

    /**
     * Follows the same order as sendSms: the dialog appears first, then the bind request is
     * queued.
     */
    public void bindPhone() {

        progressDialog = LoadingDialogActivity.createLoadingDialog(this, "获取中。。。。");

        PaymentPasswordRequest request = new PaymentPasswordRequest(

                this,

                Request.Method.POST,

                "https://www.shop.example/mobile/index.php?act=member_safety&op=bind",

                new PaymentPasswordResponseListener(this),

                new PaymentPasswordErrorListener(this));

        getRequestQueue().add(request);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.payment_password_activity);

        // Assigned before initViews, so toasts from any listener have a context.
        appContext = getApplicationContext();

        app = (MyApp) getApplication();

        initViews();
    }

}
