/*
 * Refund screen for one order. onCreate reads order_id from the intent, binds the views and calls
 * loadRefundInfo, which creates a loading dialog and runs CancelOrderInitRunnable on a new thread.
 * fetchRefundInfo fetches synchronously and reports only through handler messages: 200 after
 * refundData is filled, 600 after errorMessage is set, and 500 on failure. submitRefund follows
 * the same pattern with CancelOrderTask. confirmRefund posts formParams as a form and returns the
 * reply body, a fixed retry text, or null. Worker threads and the main thread exchange results
 * through refundData, errorMessage and formParams together with the handler.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.ui.custom.MyListView;
import net.galsalin.android.ui.more.LogManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cancel_order_Activity extends Activity {
    /*控件begin*/
    //店铺
    TextView shopNameView;
    //商品
    MyListView goodsListView;
    //预存款
    RadioButton prepayRadio;
    //在线支付
    RadioButton onlinePayRadio;
    //查看退货流程
    TextView refundFlowView;
    //查看退货说名
    TextView refundRulesView;
    //退款原因
    EditText refundReasonEdit;
    //提交退款
    TextView submitView;
    /*控件end*/

    HashMap<String, Object> refundData;
    /**
     * Form fields sent by confirmRefund; while this is null, confirmRefund sends nothing and
     * returns null.
     */
    HashMap<String, String> formParams;
    Dialog loadingDialog;
    String orderId;
    MyApp app;
    String errorMessage;

    /**
     * Built with this activity. The codes this class sends to it are 200, 500 and 600.
     */
    Handler handler = new CancelOrderHandler(this);

    /**
     * Copies the top-level keys of one JSON object into a map, keeping each value as its optString
     * text, so nested objects stay as JSON strings. Malformed JSON is only printed and gives an
     * empty map.
     */
    public HashMap<String, Object> parseJsonToMap(String json) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public void bindViews() {
        LinearLayout storeWrap = (LinearLayout) findViewById(R.id.layout_dianpu_quxiaoorder);
        storeWrap.setOnClickListener(new CancelOrderStoreClickListener(this));
        shopNameView = (TextView) findViewById(R.id.dainpum_quxiaoorder);
        goodsListView = (MyListView) findViewById(R.id.quxiaoorder_goodslist);
        prepayRadio = (RadioButton) findViewById(R.id.yucenkuan_quxiaoorder);
        onlinePayRadio = (RadioButton) findViewById(R.id.zaixianfk_quxiaoorder);
        refundFlowView = (TextView) findViewById(R.id.chakantuihuolc_quxiaoorder);
        refundFlowView.setOnClickListener(new RefundFlowClickListener(this));
        refundRulesView = (TextView) findViewById(R.id.chakantuiksm_quxiaoorder);
        refundRulesView.setOnClickListener(new RefundRulesClickListener(this));
        refundReasonEdit = (EditText) findViewById(R.id.tuikuanyuany_quxiaoorder);
        submitView = (TextView) findViewById(R.id.tijiao_quxiaoorder);
        submitView.setOnClickListener(new CancelOrderSubmitListener(this));
    }

    /**
     * Turns a JSON array of objects into one map per object, keeping values as the raw types from
     * opt. On a JSONException it also sends message 500 and returns the items parsed before the
     * failure.
     */
    public ArrayList<HashMap<String, Object>> parseJsonArray(String json) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = (JSONObject) jsonArray.get(i);
                HashMap<String, Object> map = new HashMap<String, Object>();
                Iterator<?> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    map.put(key, obj.opt(key));
                }
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // obtainMessage binds the message to handler, so sendToTarget delivers code 500 to it
            // from whatever thread parses.
            Message message = handler.obtainMessage();
            message.what = 500;
            message.sendToTarget();
        }
        return list;
    }

    public void loadRefundInfo() {
        // The dialog is only created here; this method does not show it.
        loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
        new Thread(new CancelOrderInitRunnable(this)).start();
    }

    public void back_fanhui(View v) {
        finish();
    }

    /**
     * 获取退款界面的信息
     */
    public void fetchRefundInfo() {
        // Does network I/O and must run off the main thread. Its only results are field writes and
        // handler messages.
        try {
            String data = HttpUtil
                    .httpGet("http://www.shop.example/mobile/index.php?act=member_order&op=order_refund" + "&key="
                            + app.getLoginKey() + "&order_id=" + orderId);
            JSONObject obj = new JSONObject(data);
            // No code, or a code other than "200", sends 500. Code 200 with datas that holds error
            // sends 600. Any other datas object becomes refundData and sends 200. A 200 reply
            // without datas sends no message.
            if (obj.has("code")) {
                if (obj.optString("code").equals("200")) {
                    if (obj.has("datas")) {
                        // datas is read as a string and parsed again, so it must be a JSON object;
                        // an array or plain string lands in the JSONException branch and sends
                        // 500.
                        JSONObject contentObj = new JSONObject(obj.optString("datas"));
                        //首先判断是否包含错误信息,如果有错误信息直接解析错误信息,并跳出当前方法
                        if (contentObj.has("error")) {
                            // errorMessage is stored before message 600 is sent, so the handler
                            // can read it.
                            errorMessage = contentObj.optString("error");
                            handler.sendEmptyMessage(600);
                            // The server's error text is also saved through LogManager.
                            LogManager logManager = new LogManager(this);
                            logManager.saveLog(errorMessage);
                        } else {
                            refundData = new HashMap<String, Object>();
                            // refundData is filled before message 200 is sent, so the handler sees
                            // the new data; the empty map created on the line above is replaced at
                            // once.
                            refundData = parseJsonToMap(obj.optString("datas"));
                            handler.sendEmptyMessage(200);
                        }
                    }
                } else {
                    handler.sendEmptyMessage(500);
                }
            } else {
                handler.sendEmptyMessage(500);
            }

        } catch (IOException e) {
            handler.sendEmptyMessage(500);
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(500);
        }
    }


    public void submitRefund() {
        loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
        new Thread(new CancelOrderTask(this)).start();
    }

    /**
     * Builds one form pair for each formParams entry, in HashMap iteration order, and POSTs them
     * as UTF-8. A 200 returns the body, any other status falls through to null, and encoding,
     * protocol, I/O or parse errors return the fixed retry text. Callers have to tell these three
     * outcomes apart, and the call must run off the main thread.
     */
    public String confirmRefund() {
        if (formParams != null) {
            List<NameValuePair> formList = new ArrayList<NameValuePair>();
            Set<Map.Entry<String, String>> set = formParams.entrySet();
            Iterator<Map.Entry<String, String>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                formList.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            String url = "http://www.shop.example/mobile/index.php?act=member_order&op=order_refund_sure";
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);

            try {
                post.setEntity(new UrlEncodedFormEntity(formList, HTTP.UTF_8));
                HttpResponse response = client.execute(post);
                if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                    return EntityUtils.toString(response.getEntity());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "重新加载";
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                return "重新加载";
            } catch (IOException e) {
                e.printStackTrace();
                return "重新加载";
            } catch (ParseException e) {
                e.printStackTrace();
                return "重新加载";
            } finally {
                // Runs after every outcome, including the returns inside try and catch, so the
                // connection manager is always shut down.
                client.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_order);
        app = (MyApp) getApplication();
        NetworkChecker checker = new NetworkChecker(this);
        boolean result = checker.isNetworkAvailable();
        if (result == false) {
            // Offline, the method returns before orderId or any view is set.
            return;
        }

        // If the intent has no order_id, this is null and is appended to the request URL as the
        // text null.
        orderId = getIntent().getStringExtra("order_id");
        // Views are bound first; loading then starts on a worker thread.
        bindViews();
        loadRefundInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
