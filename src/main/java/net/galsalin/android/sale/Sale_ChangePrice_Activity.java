/*
 * Lets the user change a goods item's price and stock. onCreate reads goods_commonid from the
 * intent, shows a progress dialog and starts a worker thread running run(), which GETs the item's
 * data with the login key and stores the last goods_id through loadGoodsId. validateInput copies
 * the trimmed field text into price and storage. postWithParams sends those values plus goodsId to
 * postForm, so both validateInput and loadGoodsId must have run first or null values are posted.
 * handleSaveResult turns a save reply into a toast, result code 1 and finish, and the cancel click
 * returns result code 2.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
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
import net.galsalin.android.ui.more.LogManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改商品价格、库存界面
 */
public class Sale_ChangePrice_Activity extends Activity implements Runnable {
    private TextView sureButton;
    private EditText priceEdit, numEdit;
    MyApp app;
    /**
     * Trimmed field text captured by validateInput and read by postWithParams; both stay null
     * until validation has passed once.
     */
    String price, storage;
    /**
     * goodsCommonId comes from the intent and goes into the GET query; goodsId is filled from the
     * GET reply and posted as goods_id.
     */
    private String goodsId, goodsCommonId;
    DisplayImageOptions imageOptions;
    ImageLoader imageLoader;
    /**
     * Static, so one dialog reference is shared by every instance of this activity; onCreate
     * replaces it and onDestroy dismisses and clears it.
     */
    static ProgressDialog progressDialog = null;
    /**
     * Static map shared by all instances; each postWithParams call overwrites the storage, price
     * and goods_id entries, so no stale keys build up.
     */
    private static Map<String, String> params = new HashMap<String, String>();

    /**
     * Returns the reply's code so run can toast on failure; message 2 goes to the handler on both
     * branches. The loop keeps only the last goods_id, so entries with ids "7" then "9" leave
     * goodsId as "9", and an empty array leaves goodsId unchanged.
     */
    private int loadGoodsId(JSONObject result) throws JSONException {
        int code = result.getInt("code");
        if (code == 200) {
            JSONObject jsonObj = result.getJSONObject("datas");
            String response = jsonObj.getString("goods_info");
            // getString coerces a nested array to its JSON text, so goods_info is parsed here
            // whether the server sent it as an array or as a string holding one.
            JSONArray datas = new JSONArray(response);
            for (int i = 0; i < datas.length(); i++) {
                JSONObject dataobj = datas.getJSONObject(i);
                goodsId = dataobj.getString("goods_id");
            }
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessage(2);
        }
        return code;
    }

    /*
     * 修改价格数据处理
     */
    int handleSaveResult(JSONObject result) throws JSONException {
        // On 200 the datas.succ text is toasted, result code 1 is set for the caller and the
        // activity finishes; any other code only sends message 2 and the screen stays open. A 200
        // reply without datas.succ throws JSONException to the caller.
        String CallbackMess = "";
        int code = result.getInt("code");
        if (code == 200) {
            CallbackMess = result.getJSONObject("datas").getString("succ");
            showToast(CallbackMess);
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessage(2);
        }
        return code;
    }

    /*
     * 验证,修改价格效验
     */
    final boolean validateInput() {
        // Fails with a toast if either field is blank after trimming, so "  " counts as empty and
        // price and storage keep their old values. The text is not checked as a number, so "abc"
        // passes and is sent unchanged.
        boolean validityCheck = false;
        if (priceEdit.getText().toString().trim().equals("")
                || numEdit.getText().toString().trim().equals("")) {
            showToast("更改的价格，库存不能为空！");
        } else {
            storage = numEdit.getText().toString().trim();
            price = priceEdit.getText().toString().trim();
            validityCheck = true;
        }
        return validityCheck;
    }

    /*
     * 处理数据
     */
    String postWithParams(String url) {
        // 设置参数
        params.put("storage", storage);
        params.put("price", price);
        params.put("goods_id", goodsId);

        // The form body is encoded as UTF-8, so Chinese text in the values is sent intact.
        return postForm(url, params, "utf-8");
    }

    /*
     * 请求提交服务器
     */
    private static String postForm(String url, Map<String, String> params,
                                   String code) {
        // A null or empty map gives an empty form body. The result is the body text on HTTP 200
        // and "" on any other status or IOException, so callers that parse it as JSON get a
        // JSONException on failure.
        List<NameValuePair> paramsist = new ArrayList<NameValuePair>();
        if (params != null && !params.isEmpty()) {
            Iterator<Entry<String, String>> iterator = params.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                paramsist.add(new BasicNameValuePair(entry.getKey(), entry
                        .getValue()));
            }
        }
        HttpClient httpclient = new DefaultHttpClient();
        try {
            // 创建实体对象
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paramsist,
                    code);
            HttpPost request = new HttpPost(url);
            request.setEntity(entity);
            HttpResponse response = httpclient.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // The body is read before the finally block shuts the connection manager down;
                // reversing that order would close the stream first.
                return EntityUtils.toString(response.getEntity());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each call builds its own client, and this shutdown releases its connections on every
            // path, success or failure.
            httpclient.getConnectionManager().shutdown();
        }
        return "";
    }

    /**
     * Built at field initialisation with this activity; run, loadGoodsId and handleSaveResult all
     * reach the UI only through message 2 sent here.
     */
    Handler handler = new ChangePriceHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_changeg);
        app = (MyApp) this.getApplication();
        goodsCommonId = getIntent().getStringExtra("goods_commonid");
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
                .showImageForEmptyUri(R.drawable.default_goods_image_240).showImageOnFail(R.drawable.default_goods_image_240)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        // Shown before the worker thread starts, so it is already up while the GET runs; onDestroy
        // dismisses it.
        progressDialog = ProgressDialog
                .show(this, "提示", "正在努力的加载中，请稍等...", false);
        // Network calls run off the main thread because Android throws
        // NetworkOnMainThreadException for them there.
        new Thread(this).start();
        bindViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Posts the toast to the UI thread, so run and the methods it calls can use it from the worker
     * thread.
     */
    private void showToast(final String showMess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), showMess, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onItemsClick(View v) {
        // Only the cancel image is handled: it returns result code 2 and finishes; clicks on any
        // other view are ignored.
        switch (v.getId()) {
            case R.id.saling_imagecanel:
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
                break;
        }
    }

    /* 加载商品ID */
    private static String httpGet(String url) {
        // Same contract as postForm: body text on HTTP 200, otherwise "".
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpGet rqs = new HttpGet(url);
            HttpResponse rps = httpClient.execute(rqs);
            if (rps.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return EntityUtils.toString(rps.getEntity());
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return "";
    }

    private void bindViews() {
        sureButton = (TextView) findViewById(R.id.change_sure);
        sureButton.setOnClickListener(new ChangePriceClickListener(this));
        priceEdit = (EditText) findViewById(R.id.change_price);
        numEdit = (EditText) findViewById(R.id.change_num);
    }

    /*
     * 加载数据
     */
    @Override
    public void run() {
        // A missing goods_commonid extra becomes "null" in the query, since the null string is
        // concatenated.
        String CallbackMess = "";
        // 接收服务器数据
        String s = "https://www.sample-mall.example/sale/v1/index.php?act=goods_online&op=change_price_storage&commonid="
                + goodsCommonId + "&key=" + app.getLoginKey() + "";
        String response_json = httpGet(s);
        try {
            JSONObject result = new JSONObject(response_json);
            // A reply with an error key is toasted, written to the local log and closes the screen
            // with result code 2; otherwise loadGoodsId reads the code.
            if (result.has("error")) {
                // 接收服务器提示消息
                CallbackMess = result.getString("error");
                showToast(CallbackMess);
                // 写入本地日志
                new LogManager(this).saveLog(CallbackMess);
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
                handler.sendEmptyMessage(2);
            } else {
                // 接收服务器响应码
                int code = loadGoodsId(result);
                // 处理服务器响应码
                if (code != 200) {
                    showToast("服务器连接异常！");
                }
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(2);
            e.printStackTrace();
            showToast("数据异常！");
        } finally {
            // Sends message 2 on every exit, so on each JSON path the handler receives it twice:
            // once from the branch or catch and once here.
            handler.sendEmptyMessage(2);
        }
    }
}
