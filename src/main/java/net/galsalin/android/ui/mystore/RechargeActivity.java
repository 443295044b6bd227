/*
 * Runs a two-panel screen: a phone top-up panel, where the user enters or picks a phone number and
 * taps one of eight fixed amounts before going on to a confirmation screen, and a gift-card bind
 * panel, which posts a captcha code and card key to the mall server. onCreate builds both panels
 * only when the network check passes. It then loads the first captcha image and picks the visible
 * panel from the "fromwhere" extra. The chosen amount is kept only as the text of
 * rechargeAmountView: the amount tiles write it and the recharge button reads it. The two tab
 * views switch between chargeLayout and bindLayout.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.type.AppManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RechargeActivity extends Activity {
    String pendingText = "";

    LinearLayout bindLayout;

    LinearLayout chargeLayout;

    private Button queryButton;
    private Button rechargeButton; //立即充值
    ImageLoader imageLoader;

    /**
     * Built once in onCreate and reused for every captcha load: shows the default goods image
     * while loading, on empty URI and on failure, and caches in memory and on disk.
     */
    DisplayImageOptions displayOptions;
    EditText phoneEdit;
    EditText validateEdit;
    EditText idCardEdit;
    MyApp app;
    TextView tenYuanView;
    TextView twentyYuanView;
    TextView thirtyYuanView;
    TextView fiftyYuanView;
    TextView hundredYuanView;
    TextView twoHundredYuanView;
    TextView threeHundredYuanView;
    TextView fiveHundredYuanView;
    TextView phoneRechargeView;
    TextView giftCardView;
    /**
     * Holds the selected amount as plain text such as "50"; it stays empty until a tile is
     * clicked, and the recharge button refuses to continue while it is empty.
     */
    TextView rechargeAmountView;

    private Button validateButton;

    private ImageView captchaImage;

    private ImageView personImage;

    /**
     * Wires the gift-card bind panel and the contact picker; it runs before initRechargeViews, so
     * phoneEdit is still null here, but the picker result only uses it later, after both init
     * methods have finished.
     */
    private void initValidateViews() {
        personImage =(ImageView) findViewById(R.id.rechargeperson);
        personImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the only one this class starts, so onActivityResult does not
                // check it.
                Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 0);

            }
        });
        // 验证码
        // 验证码输入框
        validateEdit = (EditText) findViewById(R.id.validate);
        validateEdit.setTransformationMethod(new ValidateInputTransformation(this));
        // 验证码身份证号输入框
        idCardEdit = (EditText) findViewById(R.id.validate_idcard);
        idCardEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                temp = s;
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
        idCardEdit.setTransformationMethod(new ValidateInputTransformation(this));
        // 验证码图片
        captchaImage = (ImageView) findViewById(R.id.validateimage);
        // 立即绑定按钮
        validateButton = (Button) findViewById(R.id.validate_button);
        // 给按钮加监听事件
        validateButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Both fields must be non-empty; a value of only spaces still passes this check
                // and is sent as typed.
                if (idCardEdit.getText().toString().equals("")
                        || validateEdit.getText().toString().equals("")) {
                    Toast.makeText(RechargeActivity.this, "以上内容不能为空，谢谢合作！", Toast.LENGTH_SHORT).show();
                } else {
                    requestGiftCardBind(validateEdit.getText().toString(), idCardEdit.getText().toString());
                }
            }
        });
        // 验证码图片的点击事件
        captchaImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                refreshCaptcha();
            }
        });
    }
    /**
     * Builds the form fields on the calling thread, then sends a UTF-8 form POST on a new thread
     * so the network call stays off the UI thread. Toasts, captcha refresh and finish() are posted
     * back through runOnUiThread. Feedback appears only when the body contains the text "error".
     * In that case a "message" of "0" shows the message and loads a new captcha for another try;
     * any other message is shown and the screen closes. A non-200 status or any exception is only
     * printed.
     */
    final void requestGiftCardBind(String code, String gift_card_key) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("key", app.getLoginKey()));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("gift_card_key", gift_card_key));
        String url = "https://www.mall.example/mobile/index.php?act=member_gift_card&op=gift_card_bind";
        new Thread(new Runnable() {
        @Override
        public void run() {
        HttpPost request = new HttpPost(url);
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(request);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String strResult = EntityUtils.toString(httpResponse
                        .getEntity());
                runOnUiThread(new Runnable() {
                @Override
                public void run() {
                try {
                // A body without the substring "error" is ignored, so the user sees no toast and
                // the screen stays open.
                if (strResult.contains("error")) {
                    JSONObject jsonObject = new JSONObject(strResult);
                    String errorString = jsonObject.getString("message");
                    if (jsonObject.getString("message").equals("0")) {
                        Toast.makeText(RechargeActivity.this, errorString,
                                Toast.LENGTH_SHORT).show();
                        refreshCaptcha();
                    } else {
                        Toast.makeText(RechargeActivity.this, errorString,
                                Toast.LENGTH_SHORT).show();
                        finish();// 绑定成功关闭当前页面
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
            // Runs whether the request succeeded or threw, releasing the client's connections each
            // time.
            client.getConnectionManager().shutdown();
        }
        }
        }).start();

    }

    /**
     * Accepts exactly eleven characters: a prefix from the 13, 15 or 18 groups followed by eight
     * digits. For example, "13812345678" matches as "13", then "8", then "12345678", while a
     * 10-digit number or one starting "12" fails.
     */
    public static boolean isValidPhone(String phone) {
        Log.e("REGIST", "checkPhone come in");
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(phone);
        Log.e("REGIST", m.matches() + "---");
        return m.matches();
    }

    /**
     * The random value in "t" makes every captcha URL unique, so the image loader cannot serve an
     * earlier image from its memory or disk cache. The login key is sent both as nchash and as
     * key.
     */
    final void refreshCaptcha() {
        String captchaUrl = "https://www.mall.example/mobile/index.php?act=seccode&op=makecode&t="
                + Math.random()
                + "&nchash=" + app.getLoginKey() + "&key=" + app.getLoginKey();
        imageLoader.displayImage(captchaUrl, captchaImage, displayOptions);
    }
    /**
     * Wires the two tabs, the query button, the eight amount tiles and the recharge button. It
     * also assigns phoneEdit, which the contact picker and the query and recharge buttons all
     * read.
     */
    @SuppressLint("ResourceAsColor")
    private void initRechargeViews() {
        chargeLayout = (LinearLayout) findViewById(R.id.chongzhilayout);
        bindLayout =(LinearLayout) findViewById(R.id.bindlayout);
        phoneRechargeView = (TextView) findViewById(R.id.huafeichongzhi);
        // Each tab shows its own layout, hides the other, and swaps the dark and grey backgrounds
        // so that only the active tab is highlighted.
        phoneRechargeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chargeLayout.setVisibility(View.VISIBLE);
                bindLayout.setVisibility(View.GONE);
                giftCardView.setBackgroundResource(R.drawable.biankuanghuise);
                giftCardView.setTextColor(getResources().getColor(R.color.click_black));
                phoneRechargeView.setBackgroundResource(R.drawable.biangkuanghei);
                phoneRechargeView.setTextColor(Color.WHITE);
            }
        });
        giftCardView = (TextView) findViewById(R.id.lipinkachongzhi);
        giftCardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chargeLayout.setVisibility(View.GONE);
                bindLayout.setVisibility(View.VISIBLE);
                phoneRechargeView.setBackgroundResource(R.drawable.biankuanghuise);
                phoneRechargeView.setTextColor(getResources().getColor(R.color.click_black));
                giftCardView.setBackgroundResource(R.drawable.biangkuanghei);
                giftCardView.setTextColor(Color.WHITE);
            }
        });
        queryButton = (Button) findViewById(R.id.chongzhichaxun);
        queryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RechargeActivity.this, QueryRecharge.class);
                // Passes whatever is currently typed, including an empty string; the query screen
                // receives it unchecked.
                intent.putExtra("phone", phoneEdit.getText().toString());
                startActivity(intent);
            }
        });
        phoneEdit = (EditText) findViewById(R.id.chongzhiphone);
        rechargeAmountView = (TextView) findViewById(R.id.chongjine);
        tenYuanView = (TextView) findViewById(R.id.shiyuan);
        tenYuanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every tile first keeps exactly one tile highlighted after each click.
                // The same reset-then-highlight order is repeated for all eight tiles.
                resetAmountStyles();
                tenYuanView.setBackgroundResource(R.drawable.biangkuanghei);
                tenYuanView.setTextColor(Color.WHITE);
                rechargeAmountView.setText("10");
            }
        });
        twentyYuanView = (TextView) findViewById(R.id.ershiyuan);
        twentyYuanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAmountStyles();
                twentyYuanView.setBackgroundResource(R.drawable.biangkuanghei);
                twentyYuanView.setTextColor(Color.WHITE);
                rechargeAmountView.setText("20");
            }
        });
        thirtyYuanView = (TextView) findViewById(R.id.sanshiyuan);
        thirtyYuanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAmountStyles();
                thirtyYuanView.setBackgroundResource(R.drawable.biangkuanghei);
                thirtyYuanView.setTextColor(Color.WHITE);
                rechargeAmountView.setText("30");
            }
        });
        fiftyYuanView = (TextView) findViewById(R.id.wushiyuan);
        fiftyYuanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAmountStyles();
                fiftyYuanView.setBackgroundResource(R.drawable.biangkuanghei);
                fiftyYuanView.setTextColor(Color.WHITE);
                rechargeAmountView.setText("50");
            }
        });
        hundredYuanView = (TextView) findViewById(R.id.yibaiyuan);
        hundredYuanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAmountStyles();
                hundredYuanView.setBackgroundResource(R.drawable.biangkuanghei);
                hundredYuanView.setTextColor(Color.WHITE);
                rechargeAmountView.setText("100");
            }
        });
        twoHundredYuanView = (TextView) findViewById(R.id.liangbai);
        twoHundredYuanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAmountStyles();
                twoHundredYuanView.setBackgroundResource(R.drawable.biangkuanghei);
                twoHundredYuanView.setTextColor(Color.WHITE);
                rechargeAmountView.setText("200");
            }
        });
        threeHundredYuanView = (TextView) findViewById(R.id.sanbai);
        threeHundredYuanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAmountStyles();
                threeHundredYuanView.setBackgroundResource(R.drawable.biangkuanghei);
                threeHundredYuanView.setTextColor(Color.WHITE);
                rechargeAmountView.setText("300");
            }
        });
        fiveHundredYuanView = (TextView) findViewById(R.id.wubai);
        fiveHundredYuanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAmountStyles();
                fiveHundredYuanView.setBackgroundResource(R.drawable.biangkuanghei);
                fiveHundredYuanView.setTextColor(Color.WHITE);
                rechargeAmountView.setText("500");
            }
        });
        rechargeButton = (Button) findViewById(R.id.lijichongzhi);
        rechargeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the phone first, then the amount. Only when both are non-empty does
                // RechargeDetails open with "phone" and "value", for example "13812345678" and
                // "100".
                if ((phoneEdit.getText().toString() == null) || phoneEdit.getText().toString().equals("")) {
                    Toast.makeText(RechargeActivity.this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                } else if ((rechargeAmountView.getText().toString() == null) || rechargeAmountView.getText().toString().equals("")) {
                    Toast.makeText(RechargeActivity.this, "请选择充值金额！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(RechargeActivity.this, RechargeDetails.class);
                    intent.putExtra("phone", phoneEdit.getText().toString());
                    intent.putExtra("value", rechargeAmountView.getText().toString());
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Returns all eight amount tiles to the unselected border and black text; it does not clear
     * rechargeAmountView.
     */
    final void resetAmountStyles() {
        tenYuanView.setBackgroundResource(R.drawable.textbiankuang);
        tenYuanView.setTextColor(Color.BLACK);
        twentyYuanView.setBackgroundResource(R.drawable.textbiankuang);
        twentyYuanView.setTextColor(Color.BLACK);
        thirtyYuanView.setBackgroundResource(R.drawable.textbiankuang);
        thirtyYuanView.setTextColor(Color.BLACK);
        fiftyYuanView.setBackgroundResource(R.drawable.textbiankuang);
        fiftyYuanView.setTextColor(Color.BLACK);
        hundredYuanView.setBackgroundResource(R.drawable.textbiankuang);
        hundredYuanView.setTextColor(Color.BLACK);
        twoHundredYuanView.setBackgroundResource(R.drawable.textbiankuang);
        twoHundredYuanView.setTextColor(Color.BLACK);
        threeHundredYuanView.setBackgroundResource(R.drawable.textbiankuang);
        threeHundredYuanView.setTextColor(Color.BLACK);
        fiveHundredYuanView.setBackgroundResource(R.drawable.textbiankuang);
        fiveHundredYuanView.setTextColor(Color.BLACK);
    }
    public void goBack(View v) {
        finish();
    }

    /**
     * Handles only RESULT_OK, so a cancelled pick leaves the phone field unchanged. The picked row
     * gives a CONTACT_ID, and every phone row of that contact is then read. Each number overwrites
     * phoneEdit, so for a contact with two numbers the one read last remains in the field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            Cursor cursor = reContentResolverol.query(contactData, null, null, null, null);
            cursor.moveToFirst();
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

            Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
            while (phone.moveToNext()) {
                String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phoneEdit.setText(usernumber);
            }

            cursor.close();
        }
    }
    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge);
        AppManager.getInstance().addActivity(this);// 加入到队列里面，方便清空
        // 检测网络
        NetworkChecker netChecker = new NetworkChecker(this);
        // Without a network connection none of the views get listeners and no captcha is
        // requested, so the screen shows only its static layout.
        if (netChecker.isNetworkAvailable()) {
            app = (MyApp) getApplication();
            imageLoader = ImageLoader.getInstance();
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_goods_image_240)
                    .showImageForEmptyUri(R.drawable.default_goods_image_240)
                    .showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true)
                    .cacheOnDisk(true).build();
            initValidateViews();
            initRechargeViews();
            // The captcha is loaded even when the charge panel opens first, so it is ready if the
            // user switches to the gift-card tab.
            refreshCaptcha();
            String flag = getIntent().getStringExtra("fromwhere");
            // "chongzhi" reveals the charge panel and "bind" reveals the bind panel with the
            // gift-card tab highlighted; any other value leaves both layouts as the XML defines
            // them.
            if (flag.equals("chongzhi")) {
                chargeLayout.setVisibility(View.VISIBLE);
            }
            if (flag.equals("bind")) {
                bindLayout.setVisibility(View.VISIBLE);
                giftCardView.setBackgroundResource(R.drawable.biangkuanghei);
                giftCardView.setTextColor(Color.WHITE);
                phoneRechargeView.setBackgroundResource(R.drawable.biankuanghuise);
                phoneRechargeView.setTextColor(getResources().getColor(R.color.click_black));
            }
        }
    }

    /**
     * These lifecycle overrides only log the callback name after calling super.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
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
