/*
 * Shows one goods item and submits an edit for it. onCreate copies every entry of the Bundle
 * passed under "value" into goodsInfo and sets up the image options and the shared ImageLoader.
 * Only after that does it call initViews, which reads those entries into the text views and the
 * image. parseResponse handles the server's reply: on code 200 it toasts the returned message and
 * closes the screen.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Sale_Advert_activity extends Activity {

    private ImageView goodsImageView;
    private TextView goodsNumView;
    private TextView saleNumView;
    private TextView goodsNameView;
    private TextView goodsPriceView;
    private TextView goodsStockView;
    private TextView categoryView;
    private TextView updateTimeView;
    private TextView changeButton;
    private TextView cancelButton;
    /**
     * Static, so the bundle from the most recent launch replaces any earlier one for every
     * instance.
     */
    private static Bundle extras;
    Map<String, String> goodsInfo = new HashMap<>();
    static ProgressDialog progressDialog = null;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    EditText adTextEdit;
    MyApp app;

    Handler handler = new AdvertHandler(this);

    @Override
    public void finish() {
        super.finish();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Message 2 is posted on both branches, whether or not the update succeeded; for code 200,
     * datas must be an object with a "succ" string, or JSONException is thrown before any message
     * is sent.
     */
    final int parseResponse(JSONObject response) throws JSONException {
        int code = response.getInt("code");
        if (code == 200) {
            JSONObject datas = response.getJSONObject("datas");
            showToast(datas.getString("succ"));
            handler.sendEmptyMessage(2);
            // Closing happens only after success, so a non-200 reply leaves the screen open.
            finish();
        } else {
            handler.sendEmptyMessage(2);
        }
        return code;
    }


    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.advert_cancel);
        cancelButton.setOnClickListener(new AdvertCloseListener(this));
        adTextEdit = (EditText) findViewById(R.id.guanggaoyu);
        changeButton = (TextView) findViewById(R.id.change_advert);
        changeButton.setOnClickListener(new AdvertSubmitListener(this));
        goodsNumView = (TextView) findViewById(R.id.good_num);
        saleNumView = (TextView) findViewById(R.id.sale_num);
        goodsNameView = (TextView) findViewById(R.id.sale_goods_name);
        goodsPriceView = (TextView) findViewById(R.id.sale_goods_price);
        goodsStockView = (TextView) findViewById(R.id.sale_goods_num);
        categoryView = (TextView) findViewById(R.id.belong);
        updateTimeView = (TextView) findViewById(R.id.u_data);
        goodsImageView = (ImageView) findViewById(R.id.sale_image);
        // Missing keys read as null: in concatenated labels they show as the text "null", while
        // plain setText calls with null show nothing.
        goodsNumView.setText("商品货号:" + goodsInfo.get("goods_serial"));
        saleNumView.setText("平台货号:" + goodsInfo.get("goods_commonid"));
        goodsNameView.setText(goodsInfo.get("goods_name"));
        updateTimeView.setText(goodsInfo.get("goods_addtime"));
        goodsPriceView.setText("¥" + goodsInfo.get("goods_price"));
        goodsStockView.setText("库存:" + goodsInfo.get("goods_storage"));
        categoryView.setText(goodsInfo.get("gc_name"));
        // Falls back to the default goods drawable while loading, for an empty URI and on failure,
        // as configured in displayOptions.
        imageLoader.displayImage(goodsInfo.get("goods_image"), goodsImageView, displayOptions);

    }

    final void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same contract as the address screen's fetchText: status 200 returns the body, anything else
     * or an IOException returns the empty string, and the client is shut down in finally on every
     * call.
     */
    static String fetchText(String url) {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpGet get = new HttpGet(url);
            HttpResponse httpResponse = client.execute(get);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                return EntityUtils.toString(httpResponse.getEntity());

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return "";
    }


    public void onAdItemsClick(View view) {

        // Only the saling_imagecanel view closes the screen; clicks from any other id fall through
        // with no effect.
        switch (view.getId()) {
            case R.id.saling_imagecanel:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advert);
        // Stays null when the intent carries no "value" bundle, and the keySet loop below then
        // throws.
        extras = getIntent().getBundleExtra("value");
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_goods_image_240)
                .showImageForEmptyUri(R.drawable.default_goods_image_240)
                .showImageOnFail(R.drawable.default_goods_image_240)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        app = (MyApp) getApplication();
        for (String key : extras.keySet()) {
            // Bundle.getString returns null for values stored under another type, so such entries
            // land in goodsInfo as null.
            goodsInfo.put(key, extras.getString(key));
        }
        // The fourth argument makes the spinner indeterminate; the dialog is dismissed right away
        // and only kept in the static field.
        progressDialog = ProgressDialog.show(Sale_Advert_activity.this, "提示",
                "正在努力的加载中，请稍等...", false);
        progressDialog.dismiss();
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the cleanup from finish for the case where the activity is destroyed without
        // finish being called.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
