/*
 * Shows a pull-to-refresh list of addresses and picks one of two modes from the launching intent:
 * a non-empty "order_id" gives the shipping-setup title and a next button, anything else the
 * default-address title and an add button. Loading runs through a task built with the list URL,
 * parseResponse turns the JSON into maps in addressList, and fetchText does the blocking HTTP GET.
 * The Handler and loading Dialog live in static fields, so onDestroy resets them only when they
 * still belong to this instance, and it also unregisters the receiver registered in onCreate.
 */
package net.galsalin.android.sale;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sale_Address_Activity extends ListActivity {

    String orderId = "";
    private ImageView cancelImage;
    private TextView titleView;
    private TextView confirmButton;
    ListView listView;
    PullToRefreshListView refreshListView;
    /**
     * Each entry maps the five server keys address_id, seller_name, telphone, is_default and
     * area_info to their text; parseResponse appends to it and clears it only on a success
     * acknowledgement.
     */
    List<Map<String, String>> addressList = new ArrayList<>();
    private Map<String, String> addressMap;
    String addressListUrl;
    String toastMessage;
    MyApp app;
    AddressListAdapter pendingRequest;
    static Dialog progressDialog;
    static Handler handler;
    private Handler ownHandler;
    boolean hasOrderId = false;


    private BroadcastReceiver updateReceiver = new AddressChangeReceiver(this);

    public void registerUpdateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("www.selrozo.net");
        this.registerReceiver(updateReceiver, filter);
    }

    public void unregisterUpdateReceiver() {
        this.unregisterReceiver(updateReceiver);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so queued messages for this screen are dropped before they can
        // touch views that are being torn down.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_adress);
        app= (MyApp) getApplication();


        // Built and dismissed straight away, so the dialog object sits in the static field without
        // being on screen until something shows it.
        progressDialog= LoadingDialogActivity.createLoadingDialog(this, "正不要命的加载中...");
        progressDialog.dismiss();


        handler = new AddressMessageHandler(this);
        ownHandler = handler;

        initViews();
        registerUpdateReceiver();


        try {
            orderId = getIntent().getStringExtra("order_id");
            // A missing extra gives null, so the equals call throws and the catch below applies
            // the same default-address labels as an empty id.
            if (orderId.equals("") || orderId == null) {
                hasOrderId = false;
                titleView.setText("默认发货地址");
                confirmButton.setText("新增");
            } else {
                hasOrderId = true;
                titleView.setText("设置发货信息");
                confirmButton.setText("下一步");
            }
        } catch (Exception e) {
            hasOrderId = false;

            titleView.setText("默认发货地址");
            confirmButton.setText("新增");
        }


    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_adress);
        confirmButton = (TextView) findViewById(R.id.change_freight_sure);
        confirmButton.setOnClickListener(new AddressAddListener(this));
        cancelImage = (ImageView) findViewById(R.id.sale_ad_imagecanel);
        cancelImage.setOnClickListener(new FinishActivityListener(this));
        //初始化刷新列表
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new AddressRefreshListener(this));

        listView = (ListView) refreshListView.getRefreshableView();


        // Starts the first load as soon as the views exist, before onCreate has set the title for
        // the chosen mode.
        loadAddressList();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterUpdateReceiver();
        // Only the instance that installed the static handler clears and replaces it; a plain
        // Handler is left in its place so later static sends no longer reach this destroyed
        // screen.
        if (ownHandler != null && handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            handler = new Handler();
        }
        ownHandler = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    final void loadAddressList() {
        // Rebuilt on each call so the login key currently held by the application object is used.
        addressListUrl = "https://www.store.example/sale/v1/index.php?act=store_order&op=daddress_list&key=" + app.getLoginKey();
        LoadAddressTask task = new LoadAddressTask(this, addressListUrl);
        task.execute();
    }

    final void showToast() {
        Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the code unchanged, and only 200 touches the list. If datas contains the text "succ"
     * anywhere, it is taken as an acknowledgement: the list is cleared, a fresh load starts and
     * message 3 is posted. Otherwise datas must be a JSON array, and e.g. two elements append two
     * new maps; an element lacking any of the five keys throws JSONException, leaving earlier
     * elements already appended.
     */
    final int parseResponse(JSONObject response) throws JSONException {
        int code = response.getInt("code");
        if (code == 200) {
            String datas = response.getString("datas");
            if (datas.contains("succ")) {
                toastMessage = "操作成功";
                addressList.clear();
                loadAddressList();
                handler.sendEmptyMessage(3);
            } else {
                JSONArray addsuressArray = new JSONArray(datas);
                for (int i = 0; i < addsuressArray.length(); i++) {
                    JSONObject curObject = addsuressArray.getJSONObject(i);

                    addressMap = new HashMap<>();
                    addressMap.put("address_id", curObject.getString("address_id"));
                    addressMap.put("seller_name", curObject.getString("seller_name"));
                    addressMap.put("telphone", curObject.getString("telphone"));
                    addressMap.put("is_default", curObject.getString("is_default"));
                    addressMap.put("area_info", curObject.getString("area_info"));

                    addressList.add(addressMap);
                }
            }
        }
        return code;
    }

    /**
     * Opens a fresh client per call and always shuts its connection manager down in finally. Only
     * status 200 returns the body; any other status or an IOException yields the empty string, so
     * callers cannot tell a failure from an empty body. The call blocks, so it must run off the
     * main thread.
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

}
