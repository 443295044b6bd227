/*
 * Shows the phone verification screen. requestCode checks that a phone number was typed and, when
 * the network is available, sendValidateSms posts a code request. verifyCode checks the phone and
 * code fields, then submitPhoneValidation posts them for validation. Requests go through this
 * instance's Volley queue, which getRequestQueue creates lazily and onDestroy stops. Replies and
 * errors go to listener classes that receive this activity, and showToast reports input problems
 * with one reused static Toast.
 */
package com.galsalin.android.ui.fenlei;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;

public class Phone_verification_Activity extends Activity {

    /**
     * Static so static showToast can build the toast; set in onCreate.
     */
    private static Context appContext;

    private static Toast toast = null;

    MyApp app;

    TextView backView;//返回按钮控件

    EditText phoneInput;//输入手机号

    EditText codeInput;//输入验证码

    TextView getCodeView;//获取验证码

    TextView confirmView;//确认按钮

    /**
     * Built on the first code send and reused afterwards.
     */
    PhoneCodeCountDownTimer countDownTimer;

    /**
     * Per-instance queue, unlike the static queues on the other account screens; onDestroy stops
     * and clears it.
     */
    private RequestQueue requestQueue;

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

        backView = (TextView) findViewById(R.id.shouji_yanzheng_back);

        backView.setOnClickListener(new BackClickListener2(this));

        phoneInput = (EditText) findViewById(R.id.yanzheng_shouji_shoujihao);

        // The phone input type brings up the numeric phone keypad.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);

        codeInput = (EditText) findViewById(R.id.shoujiyanzheng_yanzhengma);

        getCodeView = (TextView) findViewById(R.id.sjyanzheng_huoqu_yanzheng);

        getCodeView.setOnClickListener(new SendCodeClickListener(this));

        confirmView = (TextView) findViewById(R.id.shouji_yanzheng_queren);

        confirmView.setOnClickListener(new BindClickListener(this));

    }

    /**
     * Writes msg to standard output.
     */
    public void printLog(String msg) {

        System.out.println(msg);

    }

    /**
     * An empty phone field shows a toast and stops. Otherwise the request is sent only when
     * NetworkChecker reports a connection; if it does not, nothing else happens.
     */
    public void requestCode() {

        if (phoneInput.getText().toString().equals("")
                || phoneInput.getText().toString() == null) {

            showToast("请输入有效的手机号！");

            return;

        }

        if (new NetworkChecker(this).isNetworkAvailable()) {

            sendValidateSms();

        }
    }


    public void sendValidateSms() {

        if (countDownTimer == null) {

            // A total of 60 * 1000 ms with a 1000 ms tick gives 60 one-second ticks. The timer is
            // created here but not started.
            countDownTimer = new PhoneCodeCountDownTimer(this, 60 * 1000, 1000);

        }

        PhoneCodeRequest request = new PhoneCodeRequest(

                Phone_verification_Activity.this,

                Request.Method.POST,

                "http://www.shop.example/mobile/index.php?act=member_safety&op=send_phone_validate_sms",

                new PhoneCodeResponseListener(this),

                new PhoneCodeErrorListener(this));

        getRequestQueue().add(request);

    }

    /**
     * Checks the phone first and then the code, so with both fields empty only the phone message
     * appears. The request goes out only when NetworkChecker reports a connection.
     */
    public void verifyCode() {

        if (phoneInput.getText().toString().equals("")

                || phoneInput.getText().toString() == null) {

            showToast("手机号不能为空！");

            return;

        }

        if (codeInput.getText().toString() == null

                || codeInput.getText().toString().equals("")) {

            showToast("验证码不能为空");

            return;

        }

        if (new NetworkChecker(this).isNetworkAvailable()) {

            submitPhoneValidation();

        }


    }

    public void submitPhoneValidation() {

        BindRequest request = new BindRequest(

                this,

                Request.Method.POST,

                "http://www.shop.example/mobile/index.php?act=member_safety&op=phone_validate",

                new BindResponseListener(this),

                new BindErrorListener(this));

        getRequestQueue().add(request);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.phone_verification_activity);

        appContext = getApplicationContext();

        app = (MyApp) getApplication();

        initViews();
    }

    /**
     * Rebuilds the queue if onDestroy cleared it; otherwise returns the existing one.
     */
    private RequestQueue getRequestQueue() {

        if (requestQueue == null) {

            requestQueue = Volley.newRequestQueue(getApplicationContext());

        }

        return requestQueue;

    }

    /**
     * Stops pending requests for this screen and drops the queue before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {

        if (requestQueue != null) {

            requestQueue.stop();

            requestQueue = null;

        }

        super.onDestroy();
    }
}
