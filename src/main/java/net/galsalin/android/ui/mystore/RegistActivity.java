/*
 * Handles user registration: validates four form fields locally, then posts the registration
 * through HttpHelper with a RegistResultCallback that receives the username and password.
 * loginRequest posts the same kind of credentials with a LoginResponseCallback. Both paths send
 * message 2 to the RegistProgressHandler built in onCreate, and the click listeners reach this
 * activity through its package-visible members.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

public class RegistActivity extends Activity {
    private EditText passwordEdit;

    private EditText passwordConfirmEdit;

    EditText usernameEdit;

    private EditText emailEdit;

    private TextView registerButton;// 立即注册

    String password;

    String username;

    String email;

    String passwordConfirm;

    ProgressDialog loadingDialog;

    /**
     * Created in onCreate only when the network is available; register and loginRequest both send
     * to it.
     */
    Handler handler; // 更新UI
    MyApp app;
    /**
     * One shared Toast, created lazily, so a new message replaces the text on screen instead of
     * queueing behind earlier ones.
     */
    private Toast toast = null;
    /**
     * Checks in a fixed order, and each failure shows one message and returns. Any empty field
     * clears all four fields. Unequal passwords clear both password fields. A matching password
     * shorter than six characters also clears both: "abc12" and "abc12" has length 5 and fails. A
     * bad email clears only the email field. The last branch's conditions all hold by the time it
     * is reached.
     */
    final void register() {
        if (passwordEdit.getText().toString().equals("")
                || usernameEdit.getText().toString().equals("")
                || emailEdit.getText().toString().equals("")
                || passwordConfirmEdit.getText().toString().equals("")) {
            passwordEdit.setText("");
            usernameEdit.setText("");
            emailEdit.setText("");
            passwordConfirmEdit.setText("");
            showToast("以上为必填信息不能为空，谢谢合作！");
            return;
        }
        password = passwordEdit.getText().toString();
        username = usernameEdit.getText().toString();
        email = emailEdit.getText().toString();
        passwordConfirm = passwordConfirmEdit.getText().toString();
        if (!password.equals(passwordConfirm)) {
            showToast("两次密码不一样，请重新输入！");
            // 重新初始化输入框
            passwordEdit.setText("");
            passwordConfirmEdit.setText("");
        } else if (password.equals(passwordConfirm) && password.length() < 6) {
            showToast("密码长度应该在6-20个字符之间！");
            // 重新初始化输入框
            passwordEdit.setText("");
            passwordConfirmEdit.setText("");
        } else if (!isValidEmail(email)) {
            showToast("邮箱格式不正确，请重新输入！");
            // 重新初始化输入框

            emailEdit.setText("");

        } else if (isValidEmail(email)
                && password.equals(passwordConfirm)
                && password.length() >= 6) {
            // The password is passed again as password_confirm, which is equal to it at this
            // point.
            registerRequest(username, password, password, email, "android");
            // Message 2 is sent right after the request is handed to HttpHelper, not after the
            // server answers.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 发送注册请求
     **/
    private void registerRequest(String username, String password,
                                 String password_confirm, String email, String client) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        params.put("password_confirm", password_confirm);
        params.put("email", email);
        params.put("client", client);
        Log.i("regiester", username + "*" + email);
        // 将注册人的信息提交到服务器端进行处理
        HttpHelper.request("https://www.mall.example/mobile/index.php?act=login&op=register", params, new RegistResultCallback(this,username,password));
    }

    final void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
    /**
     * Sends message 2 before building the request, then posts username, password and client
     * "android"; the admin flag is passed only to the callback.
     */
    public void loginRequest(String username, String password,
                             boolean admin) {
        handler.sendEmptyMessage(2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        params.put("client", "android");
        HttpHelper.request("https://www.mall.example/mobile/index.php?act=login", params, new LoginResponseCallback(this,admin));
    }


    public boolean isValidEmail(String email) {
        String RE_EMAIL = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(RE_EMAIL);
        Matcher m = p.matcher(email);
        return m.matches();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuce_user);
        AppManager.getInstance().addActivity(this);
        // 检测网络
        NetworkChecker netChecker = new NetworkChecker(this);
        // Without a network connection the form is shown but no buttons are wired.
        if (netChecker.isNetworkAvailable()) {
            app = (MyApp)getApplication();
            loadingDialog = ProgressDialog.show(RegistActivity.this, "提示",
                    "数据正在努力的加载中！~~");
            loadingDialog.dismiss();
            handler = new RegistProgressHandler(this);

            TextView closeTView = (TextView) findViewById(R.id.zhuce_quxiao);
            closeTView.setOnClickListener(new RegistCloseListener(this));
            passwordEdit = (EditText) findViewById(R.id.edit_zhuce_mima);
            passwordConfirmEdit = (EditText) findViewById(R.id.edit_zhuce_quedmm);
            usernameEdit = (EditText) findViewById(R.id.edit_zhuce_zhangh);
            emailEdit = (EditText) findViewById(R.id.edit_zhuce_youxiang);
            registerButton = (TextView) findViewById(R.id.zhuce_zhuce);
            registerButton.setOnClickListener(new RegistValidateListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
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

}
