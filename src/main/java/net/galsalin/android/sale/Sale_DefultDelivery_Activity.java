/*
 * Lists delivery companies in a pull-to-refresh list and saves the chosen default. onCreate
 * prepares a hidden loading dialog, installs a DefaultDeliveryHandler in the static handler field
 * and then calls bindViews, which wires close, save and refresh listeners and starts the first
 * load through loadExpressList. The list load and submitExpress both run a DefaultDeliveryLoadTask
 * on the same express endpoint; the save request adds state and cexpress. handleResponse tells a
 * save reply from a list reply by whether datas contains "succ", and fills items and selectedIds
 * from a list reply.
 */
package net.galsalin.android.sale;

import android.app.Dialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sale_DefultDelivery_Activity extends ListActivity {
    static Dialog loadingDialog;
    private ImageView cancelButton;
    private TextView sureButton;
    /* 下拉刷新控件 */
    PullToRefreshListView listView;
    ListView innerListView;
    /**
     * Ids whose status is "1" in the loaded list; cleared only after a successful save.
     */
    List<String> selectedIds = new ArrayList<>();
    private String expressUrl;
    private MyApp app;
    String message = "";
    DeliverItemAdapter dataLoader;
    /**
     * Each list reply is appended without clearing first, so two loads of a three-entry list leave
     * six items, and selectedIds grows the same way.
     */
    List<Map<String, String>> items = new ArrayList<>();
    private Map<String, String> item;

    int handleResponse(JSONObject result) throws JSONException {
        // A non-200 code returns without changing anything. The succ test is a substring match on
        // the whole datas text, not a key lookup, so any reply containing "succ" takes the success
        // path.
        int code = result.getInt("code");
        if (code == 200) {
            String response = result.getString("datas");
            if (response.contains("succ")) {
                message = "操作成功";
                items.clear();
                selectedIds.clear();
                handler.sendEmptyMessage(3);
                finish();
            } else {
                // Reached when datas has no "succ"; if it is not a JSON array, JSONException goes
                // to the caller.
                JSONArray datas = new JSONArray(response);
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject dataobj = datas.getJSONObject(i);
                    // A new map for each entry, so entries in items do not share state through the
                    // item field.
                    item = new HashMap<>();
                    item.put("id", dataobj.getString("id"));
                    item.put("e_name", dataobj.getString("e_name"));
                    item.put("status", dataobj.getString("status"));
                    // A plain string comparison: only the exact text "1" marks an id as selected.
                    if (dataobj.getString("status").equals("1")) {
                        selectedIds.add(dataobj.getString("id"));
                    }
                    items.add(item);
                }
            }
        }
        return code;
    }

    /*
     * 默认物流，快递公司提交请求
     */
    void submitExpress(String id) {
        // Same endpoint as loadExpressList; only the extra state "1" and the cexpress id differ,
        // and a fresh task is started on every call.
        Map<String, String> params = new HashMap<>();
        expressUrl = "http://www.sample-mall.example/sale/v1/index.php?act=store_order&op=express";
        params.put("key", app.getLoginKey());
        params.put("state", "1");
        params.put("cexpress", id);
        new DefaultDeliveryLoadTask(this, expressUrl, params).execute();
    }

    /*
	 * 请求数据提交
	 */
    static String postForm(String url, Map<String, String> params, String code) {
        // Body text on HTTP 200, otherwise ""; a null or empty map gives an empty form body, and
        // the client is shut down on every path.
        HttpResponse rsps;
        HttpPost rqst;
        HttpClient httpClient = new DefaultHttpClient();
        List<NameValuePair> paramsist = new ArrayList<>();
        if (params != null && !params.isEmpty()) {
            Iterator<Entry<String, String>> iterator = params.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                paramsist.add(new BasicNameValuePair(entry.getKey(), entry
                        .getValue()));
            }
        }
        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paramsist,
                    code);
            rqst = new HttpPost(url);
            rqst.setEntity(entity);
            rsps = httpClient.execute(rqst);
            if (rsps.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return EntityUtils.toString(rsps.getEntity());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return "";
    }

    /*
     * 消息提示
     */
    final void showMessage() {
        // Shows whatever message holds at call time; it stays "" until a succ reply sets it, and
        // Toast must run on the UI thread.
        Toast.makeText(this.getApplicationContext(), message,
                Toast.LENGTH_SHORT).show();
    }

    /*
     * 链接弹出的物流
     */
    private void loadExpressList() {
        // Sends only the login key, which is what makes this a list request rather than a save.
        expressUrl = "http://www.sample-mall.example/sale/v1/index.php?act=store_order&op=express";
        Map<String, String> params = new HashMap<>();
        params.put("key", app.getLoginKey());
        new DefaultDeliveryLoadTask(this, expressUrl, params).execute();
    }

    /* 取消监听 */
    class DefaultDeliveryCloseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private void bindViews() {
        cancelButton = (ImageView) findViewById(R.id.defult_imagecanel);
        cancelButton.setOnClickListener(new DefaultDeliveryCloseListener());
        sureButton = (TextView) findViewById(R.id.defult_sure);
        sureButton.setOnClickListener(new DefaultDeliverySaveListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // 设置下拉刷新属性
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new DefaultDeliveryRefreshListener(this));
        innerListView = listView.getRefreshableView();
        // The first load starts here, after the listeners are wired; onCreate has already
        // installed the handler by then.
        loadExpressList();
    }

    static Handler handler;
    private Handler ownHandler;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.defult_delivery);
        app = (MyApp) this.getApplication();
        loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正不要命的加载中...");
        // Created and dismissed at once, so the dialog exists but stays hidden until it is shown.
        loadingDialog.dismiss();
        // Assigned before bindViews so the handler is in place before the first load starts.
        handler = new DefaultDeliveryHandler(this);
        ownHandler = handler;
        bindViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Only resets the static handler if no newer instance replaced it; pending messages are
        // dropped and a plain Handler takes its place.
        if (ownHandler != null && handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            handler = new Handler();
        }
        ownHandler = null;
    }
}
