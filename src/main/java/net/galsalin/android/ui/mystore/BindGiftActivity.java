/*
 * Screen that binds a gift card to the logged-in account: it shows a captcha image and two inputs,
 * and bindGiftCard posts the captcha answer and card key to the server. onCreate stops early when
 * NetworkChecker reports no connection, so the view setup, image loader and first captcha load
 * happen only on the online path. bindGiftCard does its HTTP POST on a new thread and returns to
 * the main thread with runOnUiThread before it touches toasts or views. A reply containing "error"
 * either closes the screen or loads a new captcha, depending on its message field.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.more.LogManager;
import net.galsalin.android.ui.type.AppManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class BindGiftActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift);
        // Offline, onCreate returns right after setting the layout, so app, imageLoader and every
        // view field stay null.
        NetworkChecker checker = new NetworkChecker(this);
        boolean result = checker.isNetworkAvailable();
        if (result == false) {
            return;
        }
        //给顶部区域设置背景色
        RelativeLayout top_area = (RelativeLayout) findViewById(R.id.yanse_35);
        top_area.setBackgroundColor(getResources().getColor(R.color.red));
        AppManager.getInstance().addActivity(this);
        app = (MyApp) getApplication();
        imageLoader = ImageLoader.getInstance();
        // One placeholder drawable serves for loading, empty URI and failure, and loaded images
        // are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_goods_image_240)
                .showImageForEmptyUri(R.drawable.default_goods_image_240)
                .showImageOnFail(R.drawable.default_goods_image_240)
                .cacheInMemory(true).cacheOnDisk(true).build();
        // initViews must run before refreshCaptcha, which draws into captchaImage.
        initViews();

        refreshCaptcha();
    }

    private ImageView captchaImage;
    /**
     * captchaEdit and idCardEdit are package-visible, so the listener objects built with this
     * activity can read them.
     */
    EditText captchaEdit;
    private Button validateButton;
    EditText idCardEdit;
    private MyApp app;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;

    /**
     * Looks up the inputs, gives both fields the same input transformation, attaches the ID-card
     * text watcher, and wires the submit button and the captcha image to listeners that receive
     * this activity.
     */
    private void initViews() {
        captchaEdit = (EditText) findViewById(R.id.validate);
        captchaEdit.setTransformationMethod(new ValidateInputTransformation(this));
        idCardEdit = (EditText) findViewById(R.id.validate_idcard);
        IdCardTextWatcher watcher = new IdCardTextWatcher(this);
        idCardEdit.addTextChangedListener(watcher);
        idCardEdit.setTransformationMethod(new ValidateInputTransformation(this));
        captchaImage = (ImageView) findViewById(R.id.validateimage);
        validateButton = (Button) findViewById(R.id.validate_button);

        //绑定事件
        validateButton.setOnClickListener(new BindGiftSubmitListener(this));
        captchaImage.setOnClickListener(new BindGiftButtonListener(this));
    }


    /**
     * Sends the login key, the captcha answer as code and the card key as gift_card_key as a UTF-8
     * form. The request runs on its own thread because Android does not allow network I/O on the
     * main thread.
     */
    final void bindGiftCard(String cardCaptcha, String cardID) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("key", app.getLoginKey()));
        params.add(new BasicNameValuePair("code", cardCaptcha));
        params.add(new BasicNameValuePair("gift_card_key", cardID));

        String url = "https://www.shop.example/mobile/index.php?act=member_gift_card&op=gift_card_bind";
        new Thread(new Runnable() {
        @Override
        public void run() {
        HttpPost request = new HttpPost(url);
        HttpClient client = new DefaultHttpClient();
        try {
            request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            HttpResponse response = client.execute(request);
            // Only a 200 reply is read; any other status ends the thread with no message to the
            // user.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String data = EntityUtils.toString(response.getEntity());
                // The toasts, finish and refreshCaptcha touch the UI, so they are posted back to
                // the main thread.
                runOnUiThread(new Runnable() {
                @Override
                public void run() {
                try {
                // This is a plain substring test: any body that contains the text error anywhere
                // is parsed as JSON, and a body without it produces no visible result.
                if (data.contains("error")) {
                    JSONObject jsonObject = new JSONObject(data);
                    String errMessage = jsonObject.getString("message");
                    LogManager logManager = new LogManager(BindGiftActivity.this);
                    logManager.saveLog(errMessage);
                    //"message"为解析result得到的信息
                    if (!jsonObject.getString("message").equals("0")) {
                        Toast.makeText(BindGiftActivity.this, errMessage, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(BindGiftActivity.this, errMessage, Toast.LENGTH_SHORT).show();
                        refreshCaptcha();
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the client's connections are released on every
            // path.
            client.getConnectionManager().shutdown();
        }
        }
        }).start();
    }

    final void refreshCaptcha() {
        // The random t makes each captcha URL different (for example t=0.4182...), so the image
        // loader's memory and disk caches never hand back a previous captcha.
        double t = Math.random();
        String imageUrl = "https://www.shop.example/mobile/index.php?act=seccode&op=makecode&t=" + t
                + "&nchash=" + app.getLoginKey() + "&key=" + app.getLoginKey();
        imageLoader.displayImage(imageUrl, captchaImage, displayOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each lifecycle hook below fetches the ImageLoader singleton again and logs a label.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        imageLoader = ImageLoader.getInstance();
        Log.e("onRestart", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageLoader = ImageLoader.getInstance();
        Log.e("onResume", "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onStart", "onResume");
        imageLoader = ImageLoader.getInstance();
    }
}
