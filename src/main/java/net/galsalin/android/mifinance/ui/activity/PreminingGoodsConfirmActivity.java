/*
 * Shows an order confirmation screen for one goods item and places the order through two server
 * calls. onCreate reads goods_id and before_low_num from the launching Intent, wires the views,
 * builds the invoice picker, registers a broadcast receiver and calls loadMoreData. loadMoreData
 * fetches checkout details, fills the address, store, goods and invoice views, and stores cart_id,
 * inv_id, addressId and the server's goods count. Tapping the submit view calls loadMoreData_Two,
 * which sends those stored values with the remark and invoice choice; a returned pay_sn opens
 * GoodsOrderInfoActivity for a result, and a code 100 reply is passed back to this screen's caller
 * before it finishes. The receiver swaps in a new address when one is broadcast, and a static
 * LoadingDialog is shared by both requests.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.image.loader.ImageLoader;
import com.dramevo.http.HttpManager;
import com.dramevo.model.CheckoutData;
import com.dramevo.net.http.builder.RequestBuilder;
import com.dramevo.net.request.callback.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.LoadingDialog;
import net.galsalin.android.ui.type.BuyAddressListActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class PreminingGoodsConfirmActivity extends Activity implements View.OnClickListener{
    private MyApp myapp;
    private String goods_id;
    /**
     * Offers the invoice choices held in options1Items: index 0 is the no-invoice literal added in
     * onCreate, and each successful checkout load appends one more entry.
     */
    private OptionsPickerView<String> optionsPickerView;
    ArrayList<String> options1Items = new ArrayList<>();
    TextView tv_name;
    TextView tv_mobile;
    TextView tv_address;
    TextView tv_store_name;
    TextView tv_invoice;
    TextView tv_goods_name;
    TextView tv_goods_price_n;
    TextView tv_goods_num;
    ImageView iv_image;
    private EditText edi_remark;
    /**
     * Filled from the checkout response and sent back in the cart_id parameter of the second
     * request.
     */
    String cart_id;
    /**
     * Sent as invoice_id only when the chosen invoice text differs from the no-invoice literal.
     */
    String inv_id;
    /**
     * Set by the checkout response and overwritten whenever the address broadcast arrives, so the
     * last source to write wins.
     */
    String addressId;
    String tureName;
    String mobPhone;
    String addressInFo;
    String address;
    String image_url;
    /**
     * Starts as the launching Intent's extra and is sent as goods_num; the checkout response then
     * replaces it with the server's count, which the second request submits.
     */
    String before_low_num;
    /**
     * Rebuilt with exactly one entry on every submit.
     */
    public ArrayList<String> cartIDList = new ArrayList<>();
    /**
     * Used both as the request code for the order info screen and as the result code handed back
     * to this screen's caller.
     */
    int RequestCode=100;
    /**
     * Static, so one instance is shared; created in showLoadingDialog and cleared in onDestroy.
     */
    static LoadingDialog dialog;

    /**
     * Updates the shown contact and address when another screen broadcasts a chosen address; it
     * reacts only to the action string registered in registerBoradcastReceiver.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("www.selrozo.net")) {
                addressInFo = intent.getStringExtra("addressInFo");
                address = intent.getStringExtra("address");
                addressId = intent.getStringExtra("addressId");
                tureName = intent.getStringExtra("tureName");
                mobPhone = intent.getStringExtra("mobPhone");
                tv_name.setText(tureName);
                tv_mobile.setText(mobPhone);
                // Area info and street address are joined with no separator, e.g. "A" and "B"
                // display as "AB".
                tv_address.setText(addressInFo + address);
            }
        }
    };

    /**
     * Fetches checkout data for goods_id and the requested count; the dialog is shown before the
     * call and dismissed in both callbacks.
     */
    private void loadMoreData() {
        String loginKey = myapp.getLoginKey();
        RequestBuilder requestBuilder = HttpManager.createHttpRequestBuilder();
        requestBuilder.setUrl("http://www.store.example/mobile/index.php?act=member_yucai&op=buy_step1");
        requestBuilder.addParam("key", loginKey);
        requestBuilder.addParam("goods_id", goods_id);
        // String concatenation turns a null count into the text "null".
        requestBuilder.addParam("goods_num", before_low_num+ "");
        dialog.show();
        requestBuilder.build().execute(new JsonCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onError(Call call, Exception e) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // An empty response only dismisses the dialog; no view changes.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject responseJson = new JSONObject(response);
                        JSONObject dataObject = responseJson.optJSONObject("datas");
                        // A server error inside datas is shown as a toast, and no field is
                        // updated.
                        if (dataObject.has("error")) {
                            ToastUtils.showLongToast(PreminingGoodsConfirmActivity.this, dataObject.optString("error"));
                        } else {
                            // All three parsers receive the whole response, not just the datas
                            // object.
                            CheckoutData checkoutdata = CheckoutData.parseCartList(responseJson, PreminingGoodsConfirmActivity.this);
                            CheckoutData Addresscheckoutdata = CheckoutData.parseAddress(responseJson, PreminingGoodsConfirmActivity.this);
                            CheckoutData invoicecheckoutdata = CheckoutData.parseInvoice(responseJson, PreminingGoodsConfirmActivity.this);
                            cart_id = checkoutdata.getCartId();
                            Log.i("--cart_id", "" + cart_id);

                            inv_id = invoicecheckoutdata.getInvId();
                            // Appending to the list that onCreate gave the picker makes the
                            // server's invoice selectable after the no-invoice option.
                            options1Items.add(invoicecheckoutdata.getContent());

                            tv_name.setText(Addresscheckoutdata.getTrueName());
                            tv_mobile.setText(Addresscheckoutdata.getMobPhone());
                            tv_store_name.setText(checkoutdata.getStoreName());
                            tv_address.setText(Addresscheckoutdata.getAreaInfo() + Addresscheckoutdata.getAddress());
                            addressId = Addresscheckoutdata.getAddressId();

                            tv_goods_name.setText(checkoutdata.getGoodsName());
                            tv_goods_price_n.setText("¥" + checkoutdata.getGoodsTotal());
                            tv_goods_num.setText("x" + checkoutdata.getGoodsNum());
                            // From here on the count the server reported, not the launch extra, is
                            // what gets submitted.
                            before_low_num=checkoutdata.getGoodsNum();
                            image_url = checkoutdata.getGoodsImageUrl();
                            ImageLoader.with(PreminingGoodsConfirmActivity.this)
                                    .load(checkoutdata.getGoodsImageUrl())
                                    .listener(this)
                                    .into(iv_image);
                        }
                    } catch (Exception e) {
                        // Any parse or null-value exception ends in the same load-failed toast.
                        e.getStackTrace();
                        ToastUtils.showLongToast(PreminingGoodsConfirmActivity.this, "数据加载失败");
                    }
                }

            }
        });
    }

    /**
     * Submits the order from the stored checkout values plus the remark and invoice choice; runs
     * only when the submit view is tapped.
     */
    private void loadMoreData_Two() {

        String loginKey = myapp.getLoginKey();
        RequestBuilder requestBuilder = HttpManager.createHttpRequestBuilder();
        requestBuilder.setUrl("http://www.store.example/mobile/index.php?act=member_yucai&op=buy_step2");
        cartIDList.clear();
        // Example: cart_id "35" and count "2" give the entry ",35|2".
        cartIDList.add("," + cart_id + "|" + before_low_num);
        String cardIds = "";
        for (int i = 0; i < cartIDList.size(); i++) {
            cardIds += cartIDList.get(i);
        }
        // Drops the leading comma, so ",35|2" becomes "35|2"; more entries would join as a
        // comma-separated list.
        String shopingcartsID = cardIds.substring(1, cardIds.length());
        Map<String, String> map = new HashMap<>();
        map.put("key", loginKey);
        map.put("address_id", addressId);
        map.put("pay_name", "duigong");
        map.put("ifcart", "1");
        map.put("cart_id", shopingcartsID);
        // The remark is trimmed and sent only if something remains.
        if(!TextUtils.isEmpty(edi_remark.getText().toString().trim())) {
            map.put("pay_message", edi_remark.getText().toString().trim());
        }
        // Compares the picker's chosen text, so picking index 0 omits the invoice id.
        if (!tv_invoice.getText().toString().trim().equals("无发票")) {
            map.put("invoice_id",inv_id);
        }
        // A HashMap gives no fixed order, so parameters are added in arbitrary order.
        for (Map.Entry<String, String> entry : map.entrySet()) requestBuilder.addParam(entry.getKey(), entry.getValue());
        dialog.show();
        requestBuilder.build().execute(new JsonCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onError(Call call, Exception e) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response) {
                Log.i("--->response", "" + response);
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject responseJson = new JSONObject(response);
                        JSONObject dataObject = responseJson.optJSONObject("datas");
                        if (dataObject.has("error")) {
                            ToastUtils.showLongToast(PreminingGoodsConfirmActivity.this, dataObject.optString("error"));
                        } else {
                            // The order info screen opens only when a non-empty pay_sn comes back;
                            // otherwise nothing further happens.
                            String pay_sn = dataObject.optString("pay_sn");
                            if (!TextUtils.isEmpty(pay_sn)) {
                                Intent intent = new Intent(PreminingGoodsConfirmActivity.this, GoodsOrderInfoActivity.class);
                                // These extras are copied from the on-screen text, not from the
                                // parsed response.
                                intent.putExtra("image_url", image_url);
                                intent.putExtra("getTrue_name", tv_goods_name.getText().toString());
                                intent.putExtra("getMob_phone", tv_mobile.getText().toString());
                                intent.putExtra("getAddress", tv_address.getText().toString());
                                intent.putExtra("getGoods_total", tv_goods_price_n.getText().toString());
                                intent.putExtra("getGoods_num", tv_goods_num.getText().toString());
                                // onActivityResult matches this request code.
                                PreminingGoodsConfirmActivity.this.startActivityForResult(intent, RequestCode);
                            }
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                        ToastUtils.showLongToast(PreminingGoodsConfirmActivity.this, "订单提交失败");
                    }
                }
            }
        });

    }

    /**
     * Dismisses a previous dialog still showing, since the static field may hold one, then builds
     * a new one tied to this activity that Back can cancel but an outside touch cannot.
     */
    private void showLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog(PreminingGoodsConfirmActivity.this, R.layout.view_tips_loading, "数据加载中...");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 is handled, and this screen finishes only when the reply carries extra
        // code 100.
        switch (requestCode) {
            case 100:
                if (data != null && data.getIntExtra("code", -1) == 100) {
                    Intent intent = new Intent();
                    intent.putExtra("code", 100);
                    setResult(RequestCode, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Three clickable views: the invoice picker, the address list and order submission.
        switch (v.getId()) {
            case R.id.re_contact_kf_:
                optionsPickerView.show();
                break;
            case R.id.re_contact_kf:
                // Launched without a result, because the new address arrives through the broadcast
                // receiver.
                startActivity(new Intent(PreminingGoodsConfirmActivity.this, BuyAddressListActivity.class));
                break;
            case R.id.layout3_laijimai_layout:
                loadMoreData_Two();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premining_goods_confirm);
        myapp = (MyApp) getApplication();
        // Must run before loadMoreData, which calls dialog.show().
        showLoadingDialog();
        findViewById(R.id.re_contact_kf_).setOnClickListener(this);
        findViewById(R.id.re_contact_kf).setOnClickListener(this);
        findViewById(R.id.layout3_laijimai_layout).setOnClickListener(this);

        goods_id = getIntent().getStringExtra("goods_id");
        before_low_num = getIntent().getStringExtra("before_low_num");

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        tv_invoice = (TextView) findViewById(R.id.tv_invoice);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_price_n = (TextView) findViewById(R.id.tv_goods_price_n);
        tv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
        edi_remark = (EditText) findViewById(R.id.edi_remark);

            /*选项选择器*/
        optionsPickerView = new OptionsPickerView<String>(this);
        // Added first so the no-invoice option is index 0 and exists before any server invoice is
        // appended.
        options1Items.add("无发票");
        optionsPickerView.setPicker(options1Items);//一级选择器
        optionsPickerView.setCyclic(false, false, false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tv_invoice.setText(options1Items.get(options1));
            }
        });

        // Registered before loading so an address broadcast is caught from this point on.
        registerBoradcastReceiver();
        loadMoreData();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("www.selrozo.net");
        // On API 33 and later, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from
        // reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, myIntentFilter);
        }

    }
}
