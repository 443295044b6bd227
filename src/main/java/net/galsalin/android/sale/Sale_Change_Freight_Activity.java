/*
 * Shows one order's goods, shipping fee, payment name and total, and takes a new fee. onCreate
 * copies every string in the intent's "value" bundle into orderData, prepares a hidden loading
 * dialog and a static Handler, then bindViews fills the views from orderData and the goods JSON
 * stored under extend_order_goods. handleResponse reads the server reply: on code 200 it keeps the
 * succ text, broadcasts an order-update intent, finishes and sends message 3; otherwise it sends
 * 1. Both messages dismiss the dialog and toast successMessage. onDestroy disconnects the static
 * handler only if this instance still owns it.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改邮费界面
 */
public class Sale_Change_Freight_Activity extends Activity {
    private TextView sureButton, orderNumberView, stateView,
            goodsNameView, goodsPriceView, goodsNumView,
            freightView, payStateView, priceView;
    private ImageView cancelButton, saleImage;
    /**
     * Static, so it holds the bundle from whichever instance ran onCreate last.
     */
    static private Bundle extras;
    /**
     * String copies of every extras entry; Bundle.getString returns null for a non-string value,
     * so such keys map to null.
     */
    Map<String, String> orderData = new HashMap<String, String>();
    Map<String, String> params = new HashMap<String, String>();
    EditText freightEdit;
    MyApp app;
    DisplayImageOptions imageOptions;
    ImageLoader imageLoader;
    /**
     * Set only by a 200 reply; message 1 toasts the current value, which is "" unless an earlier
     * success set it.
     */
    String successMessage = "";
    static Dialog loadingDialog;

    /*
     * 修改邮费
     */
    int handleResponse(JSONObject result) throws JSONException {
        // A 200 reply without datas.succ throws JSONException before the broadcast, finish and
        // message.
        int code = result.getInt("code");
        if (code == 200) {
            JSONObject responseObject = result.getJSONObject("datas");
            successMessage = responseObject.getString("succ");
            // 广播更新订单信息

            sendBroadcast(new Intent("www.selrozo.net"));
            finish();
            handler.sendEmptyMessage(3);
        } else {
            handler.sendEmptyMessage(1);
        }
        return code;
    }

    /**
     * 显示Toast消息
     *
     * @param showMess
     */
    void showToast(String showMess) {
        // Uses the application context and runs on the calling thread; it is called from the
        // handler, which is bound to the main looper.
        Toast.makeText(this.getApplication(), showMess, Toast.LENGTH_SHORT).show();
    }

    /*
     * 点击监听
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /*
     * 数据提交
     */
    static String postForm(String url, Map<String, String> params,
                           String encode) {
        HttpResponse httpResponse;
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost request;
        List<NameValuePair> parmsList = new ArrayList<NameValuePair>();
        if (params != null && !params.isEmpty()) {
            Iterator<Entry<String, String>> iterator = params.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Entry<String, String> elem = iterator.next();
                parmsList.add(new BasicNameValuePair(elem.getKey(), elem
                        .getValue()));
            }
        }
        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parmsList,
                    encode);
            request = new HttpPost(url);
            request.setEntity(entity);
            httpResponse = httpClient.execute(request);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return EntityUtils.toString(httpResponse.getEntity());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return "";
    }

    /*
     * 加载数据，处理UI
     */
    private void bindViews() throws JSONException {
        // Parsing happens before any click listener is attached, so a missing goods key throws
        // before the cancel and confirm buttons are wired; onCreate catches it and leaves them
        // without listeners.
        freightEdit = (EditText) findViewById(R.id.change_freight_edit);
        String goodData = orderData.get("extend_order_goods");
        JSONObject dataobj = new JSONObject(goodData);
        String goodsName = dataobj.getString("goods_name");
        String goodsPrice = dataobj.getString("goods_price");
        String goodsNum = dataobj.getString("goods_num");
        String good_pic = dataobj.getString("goods_image");
        cancelButton = (ImageView) findViewById(R.id.saling_imagecanel);
        cancelButton.setOnClickListener(cancelListener);
        saleImage = (ImageView) findViewById(R.id.sale_image);
        // The placeholder drawable is shown while loading, for an empty URI and on failure;
        // RGB_565 uses two bytes per pixel instead of four.
        imageLoader.displayImage(good_pic, saleImage, imageOptions);
        sureButton = (TextView) findViewById(R.id.change_freight_sure);
        sureButton.setOnClickListener(new FreightSubmitListener(this));
        orderNumberView = (TextView) findViewById(R.id.good_num);
        // An absent key makes orderData.get return null, which concatenates as the text "null".
        orderNumberView.setText("订单编号:" + orderData.get("order_sn"));
        stateView = (TextView) findViewById(R.id.sale_num);
        stateView.setText(orderData.get("state_desc"));
        goodsNameView = (TextView) findViewById(R.id.sale_goods_name);
        goodsNameView.setText(goodsName);
        goodsPriceView = (TextView) findViewById(R.id.sale_goods_price);
        goodsPriceView.setText(goodsPrice);
        goodsNumView = (TextView) findViewById(R.id.sale_goods_num);
        goodsNumView.setText(goodsNum);
        freightView = (TextView) findViewById(R.id.change_freight);
        freightView.setText(orderData.get("shipping_fee"));
        payStateView = (TextView) findViewById(R.id.change_paystate);
        payStateView.setText(orderData.get("payment_name"));
        priceView = (TextView) findViewById(R.id.change_price);
        priceView.setText("¥ " + orderData.get("order_amount"));
    }

    /**
     * Static, so handleResponse reaches whichever handler was last installed; ownHandler remembers
     * the one this instance created so onDestroy can tell whether it still owns the field.
     */
    static Handler handler;
    private Handler ownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_freight);
        // The intent must carry a Bundle under "value": getBundleExtra returns null when it is
        // absent, and keySet on it then throws.
        extras = getIntent().getBundleExtra("value");
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
                .showImageForEmptyUri(R.drawable.default_goods_image_240).showImageOnFail(R.drawable.default_goods_image_240)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        app = (MyApp) this.getApplication();
        for (String key : extras.keySet()) {
            orderData.put(key, extras.getString(key));
        }
        // Created and dismissed at once, so the dialog object exists but stays hidden until
        // something shows it; messages 1 and 3 dismiss it again.
        loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正不要命的加载中...");
        loadingDialog.dismiss();
        // Created in onCreate without a Looper, so it binds to the main thread; cases 3 and 1 do
        // the same work and any other code is ignored.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 3:
                        if (loadingDialog != null) loadingDialog.dismiss();
                        showToast(successMessage);
                        break;
                    case 1:
                        if (loadingDialog != null) loadingDialog.dismiss();
                        showToast(successMessage);
                        break;

                    default:
                        break;
                }
            }
        };
        ownHandler = handler;
        try {
            bindViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Runs only when no newer instance has replaced the static handler: pending messages are
        // dropped and a plain Handler, whose messages do nothing, is put in its place so later
        // sends don't reach this destroyed screen.
        if (ownHandler != null && handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            handler = new Handler();
        }
        ownHandler = null;
    }
}
