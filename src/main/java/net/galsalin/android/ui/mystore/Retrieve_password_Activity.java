/*
 * Runs password recovery: the user enters an account name and an email. startSearch shows a
 * loading dialog and starts RetrievePasswordTask on its own thread. requestPassword makes a
 * blocking HTTP POST and reports the result to RetrievePasswordHandler with message codes 200, 600
 * or 500. The shared fields errorMessage and datas are written before each message is sent, so the
 * handler can read them.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.ui.more.LogManager;
import net.galsalin.android.ui.type.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Retrieve_password_Activity extends Activity {
    EditText usernameEdit;

    EditText emailEdit;

    String errorMessage;

    Button searchButton;


    Dialog loadingDialog;


    /**
     * Holds the last "datas" string from the server; it starts at "0" and is replaced only when a
     * 200 reply carries datas.
     */
    String datas = "0";

    // 查找密码的Handler
    Handler handler = new RetrievePasswordHandler(this);

    public void initViews() {
        // 返回键的监听事件
        ((Button) findViewById(R.id.cha_buttonBack))
                .setOnClickListener(new RetrievePasswordCloseListener(this));
        usernameEdit = (EditText) findViewById(R.id.user_zhangh);
        emailEdit = (EditText) findViewById(R.id.passs_zhaohuiyx);
        // 提交按钮的监听事件
        searchButton = (Button) findViewById(R.id.chazhao_password);
        searchButton
                .setOnClickListener(new RetrievePasswordSubmitListener(this));
    }

    // 验证邮箱号是否合法
    public boolean isValidEmail(String email) {
        String RE_EMAIL = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(RE_EMAIL);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    // 启动找回密码的线程
    public void startSearch() {
        loadingDialog = LoadingDialogActivity.createLoadingDialog(this,
                "正在加载中...");
        new Thread(new RetrievePasswordTask(this)).start();
    }

    /**
     * Outcomes: code "200" with datas "1" sends 200. Code "200" with datas that is a JSON object
     * containing "error" logs the error and sends 600. A missing or non-"200" code, an I/O error,
     * or unparsable JSON sends 500. A 200 reply with no datas, or with a datas object that has no
     * "error", sends no message.
     */
    public void requestPassword() {

        try {
            // 让下面的 IOException 处理能够通过编译
            if (false) {
                throw (IOException) null;
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("name", usernameEdit.getText().toString());
            params.put("email", emailEdit.getText().toString());
            String body = HttpUtil.httpPost("http://www.mall.example/mobile/index.php?act=forget_password", params);
            JSONObject json = new JSONObject(body);
            if (json.has("code")) {
                if (json.optString("code").equals("200")) {
                    if (json.has("datas")) {
                        datas = json.optString("datas");
                        if (datas.equals("1")) {
                            handler.sendEmptyMessage(200);
                        } else {
                            JSONObject jsoObject = new JSONObject(datas);
                            if (jsoObject.has("error")) {
                                errorMessage = jsoObject.optString("error");
                                LogManager logManager = new LogManager(this);
                                // errorMessage is stored and logged before 600 is sent, so the
                                // handler sees the new text.
                                logManager.saveLog(errorMessage);
                                handler.sendEmptyMessage(600);
                            }
                        }
                    }
                } else {
                    handler.sendEmptyMessage(500);
                }
            } else {
                handler.sendEmptyMessage(500);
            }
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(500);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(500);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_password);
        AppManager.getInstance().addActivity(this);// 加入到队列里面，方便清空
        // 检测网络
        NetworkChecker netChecker = new NetworkChecker(this);
        // Without a network connection no listeners are attached, so submit and back do nothing.
        if (netChecker.isNetworkAvailable()) {
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
