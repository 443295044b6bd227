/*
 * Runs the sign-in screen. Account login posts the user name, password and device identifier to
 * the server's login endpoint. The QQ and Sina SDKs handle third-party sign-in, and
 * loginThirdParty sends the resulting identity to a binding endpoint. Every server request first
 * shows the shared static loading dialog and passes the reply to LoginResponseHandler. On the QQ
 * side, handleQqToken applies a token to the shared Tencent instance and then asks UserInfo for
 * the profile. On the Sina side, onActivityResult forwards results into mSsoHandler.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

import net.talranor.android.AppConstants;
import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.ClearEditText;
import net.galsalin.android.ui.custom.LoadingDialog;
import net.galsalin.android.ui.type.AppManager;

import org.json.JSONObject;

/**
 * Login page
 *
 */
public class LoginActivity extends Activity {

    /**
     * Shared by all instances of this activity. It stays null until onCreate (when a network is
     * available) or onResume creates it, and onDestroy logs its session out but keeps the
     * instance.
     */
    public static Tencent tencent;

    /**
     * Static, so listener and handler classes outside this activity can reach it;
     * showLoadingDialog overwrites it with a new dialog on every call.
     */
    static LoadingDialog dialog = null;

    LinearLayout btn_qq_login;
    private LoginButton btn_sina_login;

    ClearEditText edit_login_zhanghao;
    ClearEditText edit_login_mima;
    TextView btn_login;
    private Button btn_register;
    private TextView btn_cancel;

    MyApp appContext;

    /**
     * One Toast is reused so that a quick second message replaces the text of the first instead of
     * queueing behind it.
     */
    private Toast toast = null;

    private UserInfo mInfo;
    private AuthInfo mWeibo;
    Oauth2AccessToken mAccessToken;
    SsoHandler mSsoHandler;

    /**
     * The first call builds the toast with the application context; later calls only swap the text
     * and show it again.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    // 绑定第三方登录账号
    final void loginThirdParty(String openId, String name, String token,
                               String type) {
        // The loading dialog goes up before the URL is chosen, so it shows even when the type
        // matches neither branch.
        showLoadingDialog();
        // When type is neither "qq" nor "sina", both branches are skipped, url stays "" and the
        // map passed to post is null.
        String url = "";
        // qq
        HashMap<String, String> qqParam = null;
        // The QQ binding sends the open id as openid, the name as nickname and the token argument
        // under the key figureurl_qq_2.
        if (type.equals("qq")) {
            url = "http://" + AppConstants.SERVER_HOST + "/mobile/index.php?act=connect&op=index";
            qqParam = new HashMap<String, String>();
            qqParam.put("openid", openId);
            qqParam.put("nickname", name);
            qqParam.put("client", "android");
            qqParam.put("figureurl_qq_2", token);
        }
        // 新浪
        HashMap<String, String> sinaParam = null;
        // The Sina binding sends the same three inputs under uid, sinaname and access_token.
        if (type.equals("sina")) {
            url = "http://" + AppConstants.SERVER_HOST + "/mobile/index.php?act=sconnect&op=index";
            sinaParam = new HashMap<String, String>();
            sinaParam.put("uid", openId);
            sinaParam.put("sinaname", name);
            sinaParam.put("access_token", token);
            sinaParam.put("client", "android");
        }

        // The map is picked by type again: "sina" selects sinaParam and any other value selects
        // qqParam.
        HttpHelper.post(url, type.equals("sina") ? sinaParam : qqParam,
                new LoginResponseHandler(this));
    }

    // QQ登录
    final void loginQq() {
        // A QQ login starts only when the SDK has no valid session; with a valid session this
        // method does nothing.
        if (!tencent.isSessionValid()) {
            tencent.login(LoginActivity.this, "all", qqListener);
        }
    }

    /**
     * The dialog can't be cancelled by back or by an outside touch, so it stays up until other
     * code dismisses it.
     */
    private void showLoadingDialog() {
        dialog = new LoadingDialog(LoginActivity.this, R.layout.view_tips_loading, "登录中...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // 登录
    public void login(String username, String password) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("username", username);
        param.put("password", password);
        param.put("client", "android");
        // The device identifier comes from TelephonyManager.getDeviceId, which needs the
        // phone-state permission on the platform.
        param.put("device_id", tm.getDeviceId());
        String url = "https://" + AppConstants.SERVER_HOST + "/mobile/index.php?act=login";
        // Password login and third-party binding share LoginResponseHandler, so both kinds of
        // reply are handled the same way.
        HttpHelper.post(url, param, new LoginResponseHandler(this));
    }
    /**
     * A missing access_token, expires_in or openid key makes getString throw; the catch logs it
     * and shows the failure toast.
     */
    public void handleQqToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token"); // token
            String expires = jsonObject.getString("expires_in"); // 过期时间
            String openId = jsonObject.getString("openid"); // openid
            // The token is applied only when all three values are non-empty; otherwise the session
            // check below relies on whatever session the SDK already held.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
            // With a valid session, the QQ profile is requested and the result goes to
            // FriendSelectListener.
            if (tencent != null && tencent.isSessionValid()) {
                FriendSelectListener listener = new FriendSelectListener(this);
                mInfo = new UserInfo(this, tencent.getQQToken());
                mInfo.getUserInfo(listener);
            }
        } catch (Exception e) {
            Log.e("LoginActivity", "QQ login failed", e);
            showToast("QQ登录失败");
        }
    }
    @Override
    public void finish() {
        super.finish();
        Log.e("finish", "finish");
    }

    /**
     * Sina SSO authorisation completes only when this result is forwarded; mSsoHandler stays null
     * when onCreate found no network.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_user);
        // 将actvity添加到activitylist
        AppManager.getInstance().addActivity(this);

        NetworkChecker handler = new NetworkChecker(
                LoginActivity.this);
        // All setup after the layout happens only when a network is available; without one, no
        // button gets a listener and the fields stay null.
        if (handler.isNetworkAvailable()) {
            // Showing and then dismissing right away leaves the static dialog initialised before
            // any listener uses it.
            showLoadingDialog();
            dialog.dismiss();

            if (tencent == null) {
                tencent = Tencent
                        .createInstance("YOUR_QQ_APP_ID", this);// 申请得到的APP_ID,添加你的APP_ID
            }

            // 创建授权认证信息
            mWeibo = new AuthInfo(this, "YOUR_SINA_APP_KEY",
                    "http://sns.whalecloud.com/sina2/callback",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            mSsoHandler = new SsoHandler(this, mWeibo);

            appContext = (MyApp) getApplication();

            // The tabFlag extra is read, but its value isn't kept.
            getIntent().getStringExtra("tabFlag");

            // QQ登录
            btn_qq_login = (LinearLayout) findViewById(R.id.qqdenglu);
            btn_qq_login.setOnClickListener(new QqLoginClickListener(this));

            // 新浪登录按钮
            btn_sina_login = (LoginButton) findViewById(R.id.xinlangdl);
            btn_sina_login.setOnClickListener(new SinaLoginClickListener(this));

            // 账号
            edit_login_zhanghao = (ClearEditText) findViewById(R.id.edit_login_zhanghao);
            // 账号密码
            edit_login_mima = (ClearEditText) findViewById(R.id.edit_login_mima);
            // 登录
            btn_login = (TextView) findViewById(R.id.login_dengl);
            // 注册按钮
            btn_register = (Button) findViewById(R.id.login_zhuce);
            // setFlags replaces the paint's whole flag set with only the underline flag.
            btn_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            btn_register.setTextColor(Color.argb(255, 255, 0, 0));
            btn_register.setOnClickListener(new RegisterClickListener(this));

            // 忘记按钮
            Button btn_froget = (Button) findViewById(R.id.wangjimima);
            btn_froget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            btn_froget.setTextColor(Color.argb(255, 0, 0, 0));
            btn_froget.setOnClickListener(new ForgetPasswordClickListener(this));

            // 取消按钮
            btn_cancel = (TextView) findViewById(R.id.login_quxiao);

            btn_login.setOnClickListener(new LoginSubmitClickListener(this));

            // 取消按钮
            btn_cancel.setOnClickListener(new LoginCancelClickListener(this));

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each destroy ends the QQ session, while the static instance itself survives for the next
        // screen.
        tencent.logout(this);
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

        // This also creates the QQ instance when onCreate skipped it because no network was found.
        if (tencent == null) {
            tencent = Tencent
                    .createInstance("YOUR_QQ_APP_ID", this);// 申请得到的APP_ID,添加你的APP_ID
        }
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

    /**
     * Field initialisers run at construction, so this listener is tied to this instance before
     * onCreate runs.
     */
    IUiListener qqListener = new QqLoginListener(this);

    /**
     * Static and shared by every instance, like the dialog it works with.
     */
    static Handler handler = new LoginDialogHandler();
}
