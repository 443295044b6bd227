/*
 * Shows the user's shopping cart, reloads it from the server on every resume, and keeps a running
 * total of ticked items. onResume shows the loading dialog via the handler, then either shows the
 * empty layout when no login key exists or calls loadCartList, whose callback fills the adapter.
 * Quantity edits run postQuantityEdit on a worker thread and report back through handler message
 * codes; a successful edit triggers a reload. The package's listeners and callbacks read and write
 * these package-private fields directly, so totalPrice, checkedItems and selectedCartIds are
 * shared state reset on each load.
 */
package net.galsalin.android.ui.cart;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.adapter.CartAdapter2;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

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

public class CartActivity extends Activity {

    ListView cartListView;
    CartAdapter2 cartAdapter;
    public TextView totalPriceView;
    RelativeLayout noGoodsLayout;
    LinearLayout cartListLayout;
    Handler handler;
    Dialog loadingDialog;
    String errorMessage;
    private Button visitButton, sendButton;
    MyApp app;
    /**
     * Maps each cart id to whether its row is ticked; the list callback sets every id to false on
     * each load.
     */
    public HashMap<String, Boolean> checkedItems = new HashMap<String, Boolean>();
    String goodsId;
    /**
     * Sum of price times quantity over ticked rows, changed by the item click listener and zeroed
     * before each load.
     */
    public double totalPrice = 0;
    /**
     * Entries look like ",cartId|quantity", added on tick and removed on untick by the identical
     * string.
     */
    public ArrayList<String> selectedCartIds = new ArrayList<String>();
    /**
     * Written by editQuantity and read by postQuantityEdit on the worker thread.
     */
    HashMap<String, String> editParams;
    String cartText = "true";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_view);

        //将Activity添加到Activity管理器
        AppManager.getInstance().addActivity(this);

        //网络状态检查
        new NetworkChecker(this);

        // getStringExtra yields null when the extra is absent; onKeyDown treats null the same as
        // "true", while any other value makes back switch tabs instead of finishing.
        cartText = getIntent().getStringExtra("text_cart");

        // The handler is built on the main thread, so messages sent from the edit worker are
        // processed on the UI thread.
        handler = new CartActivityHandler(this);
        app = ((MyApp) this.getApplicationContext());
        cartListView = (ListView) this.findViewById(R.id.listViewShopCart);
        totalPriceView = (TextView) this.findViewById(R.id.textCartGoodsAllPrice);
        noGoodsLayout = (RelativeLayout) this.findViewById(R.id.relativeLayoutNoGoods);
        cartListLayout = (LinearLayout) this.findViewById(R.id.linearLayoutCartList);
        visitButton = (Button) this.findViewById(R.id.buttonVisitThe);
        sendButton = (Button) this.findViewById(R.id.buttonSendCart);

        cartAdapter = new CartAdapter2(this, this);
        cartListView.setCacheColorHint(0);
        //加载购物车列表
        cartListView.setAdapter(cartAdapter);
        cartAdapter.notifyDataSetChanged();
        //去逛逛
        visitButton.setOnClickListener(new CartVisitClickListener(this));
        //发送购物清单
        sendButton.setOnClickListener(new CartSendClickListener(this));
        //列表选框事件
        cartListView.setOnItemClickListener(new CartItemClickListener(this));
    }



    //加载购物车列表
    public void loadCartList() {
        // Zeroed before the request because the response callback rebuilds the list with no row
        // ticked.
        totalPrice = 0;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", app.getLoginKey());
        HttpHelper.post("https://www.shop.example/mobile/index.php?act=member_cart&op=cart_list", params,
                new CartListResponseCallback(this));
    }


    //删除购物车
    public void deleteCart(String cartId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", app.getLoginKey());
        params.put("cart_id", cartId);
        HttpHelper.post("https://www.shop.example/mobile/index.php?act=member_cart&op=cart_del", params,
                new CartDeleteResponseCallback(this));
    }

    //修改数量
    public void editQuantity(HashMap<String, String> params) {
        // Stored in loadingDialog so the handler's result messages 500, 600 and 700 can dismiss
        // it.
        loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
        editParams = null;
        editParams = params;
        // Keeps the blocking HTTP post off the main thread; CartEditRunnable maps the outcome to
        // handler codes.
        new Thread(new CartEditRunnable(this)).start();
    }

    /**
     * Returns the body on HTTP 200, the marker "重新加载" on any caught exception, and null when
     * editParams is null or the status is not 200. It blocks, so call it only from a worker
     * thread.
     */
    public String postQuantityEdit() {
        if (editParams != null) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            for (Map.Entry<String, String> entry : editParams.entrySet()) {
                nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://www.shop.example/mobile/index.php?act=member_cart&op=cart_edit_quantity");
            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse httpResponse = httpClient.execute(httpPost);

                if (HttpStatus.SC_OK == httpResponse.getStatusLine()
                        .getStatusCode()) {
                    String strResult = EntityUtils.toString(httpResponse
                            .getEntity());
                    return strResult;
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
                // The finally block runs before each return, so the connection manager is shut
                // down on success, failure and non-200 alike.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true whether it finishes or switches to tab 0, so the default back handling
        // never runs.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cartText == null || cartText.equals("true")) {
                finish();
            } else {
                app.getTabHost().setCurrentTab(0);
                app.getMemberTab().setChecked(true);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");

        //加载dialog
        loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
        // Message 800 later shows whichever dialog is stored here.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        NetworkChecker checker = new NetworkChecker(this);
        // Without network nothing is loaded and the dialog is never shown.
        if (checker.isNetworkAvailable()) {
            //加载Loading
            handler.sendEmptyMessage(800);
            // Selections and total are cleared so stale ticks do not carry into the reloaded list.
            selectedCartIds.clear();
            totalPrice = 0;

            //判断用户是否登陆
            if (TextUtils.isEmpty(app.getLoginKey())) {
                // No login key means no request; message 1 dismisses the dialog and the empty
                // layout shows.
                cartListLayout.setVisibility(View.GONE);
                noGoodsLayout.setVisibility(View.VISIBLE);
                handler.sendEmptyMessage(1);
            } else {
                cartListLayout.setVisibility(View.VISIBLE);
                noGoodsLayout.setVisibility(View.GONE);
                loadCartList();
            }
        }
    }

}
