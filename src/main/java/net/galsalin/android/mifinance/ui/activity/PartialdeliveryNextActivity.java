/*
 * Shows the payout details of one delivery order and lets the user call the hotline or confirm the
 * delivery request. onCreate reads the order id from the "Delivery_Order_Id" extra, binds six text
 * views and builds the shared loading dialog. Only when that id is non-empty does it call
 * loadDeliveryDetails. That method posts the login key and order id to the server, and the JSON
 * callback copies fields of "datas" into the views on the UI thread. Confirming the request sets a
 * result and finishes.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dramevo.http.HttpManager;
import com.dramevo.net.http.builder.HttpRequestBuilder;
import com.dramevo.net.request.callback.JsonCallback;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.LoadingDialog;
import net.galsalin.android.ui.custom.alert.ActionAlertDialog;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 申请提货界面
 */
public class PartialdeliveryNextActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so every instance of this activity shares one dialog. showLoadingDialog replaces it
     * and onDestroy clears it, which is why the callbacks test it for null.
     */
    static LoadingDialog dialog;
    /**
     * Used as the result code in setResult, so the caller receives 100 both as the result code and
     * in the "code" extra.
     */
    int RequestCode=100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partialdelivery_next);

        findViewById(R.id.ll_Back).setOnClickListener(this);
        findViewById(R.id.re_contact_kf).setOnClickListener(this);
        findViewById(R.id.btn_tihuo).setOnClickListener(this);

        // Null when the extra is absent. The isEmpty check below then skips the request, and the
        // labels keep their layout text.
        Delivery_Order_Id = getIntent().getStringExtra("Delivery_Order_Id");
        myapp = (MyApp) getApplication();
        numberccount_name = ((TextView) findViewById(R.id.numberccount_name));
        account_name = ((TextView) findViewById(R.id.account_name));
        bank_name = ((TextView) findViewById(R.id.bank_name));
        goods_number = ((TextView) findViewById(R.id.goods_number));
        goods_date = ((TextView) findViewById(R.id.goods_date));
        goods_money = ((TextView) findViewById(R.id.goods_money));
        // This only builds the dialog. It is shown in loadDeliveryDetails after the login check, so a
        // missing id or login key never shows the spinner.
        showLoadingDialog();
        if (!TextUtils.isEmpty(Delivery_Order_Id)){
            loadDeliveryDetails();
        }

    }

    /**
     * A dialog from an earlier call that is still showing is dismissed first, so it is not left on
     * screen with no reference to close it. This must run before loadDeliveryDetails, which calls
     * show without a null check.
     */
    private void showLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog(this,
                R.layout.view_tips_loading, "数据加载中...");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window. Nulling the static field
        // lets a late response see there is nothing to dismiss.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }


    private MyApp myapp;
    private String Delivery_Order_Id;
    TextView numberccount_name,account_name,bank_name,goods_number,goods_date,goods_money;
    public void loadDeliveryDetails() {
        // Requests go out only for a logged-in user. An empty key gives a prompt and never shows
        // the dialog.
        String loginKey = myapp.getLoginKey();
        if (TextUtils.isEmpty(loginKey)){
            ToastUtils.showToast(this, "请登录");
            return;
        }
        dialog.show();
        HttpRequestBuilder requestBuilder = HttpManager.createHttpRequestBuilder();
        requestBuilder.setUrl("https://www.mall.example/mobile/index.php?act=member_yucai&op=pay_tihuo");
        requestBuilder.addParam("key", loginKey);
        requestBuilder.addParam("order_id", Delivery_Order_Id);
        requestBuilder.build().execute(new JsonCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onError(Call call, Exception e) {
                // Errors close the dialog and show a message. The fields stay empty.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showToast(PartialdeliveryNextActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String json) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // An empty body is ignored with no toast and no change to the views.
                if (!TextUtils.isEmpty(json)){

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optJSONObject returns null when "datas" is absent or not an object. The
                        // has call below then throws, and the catch shows the same data toast.
                        final JSONObject datas = jsonObject.optJSONObject("datas");

                        // An "error" key in datas aborts with a toast.
                        if(datas.has("error")){
                            ToastUtils.showToast(PartialdeliveryNextActivity.this, "数据异常");
                            return;
                        }
                        // optString yields an empty string for a missing key, so an absent field
                        // blanks its label instead of failing.
                        final String account_name =  datas.optString("account_name");
                        final String kaihu_bank = datas.optString("kaihu_bank");
                        final  String account= datas.optString("account");
                        final String phone = datas.optString("phone");
                        final String tihuo_amount = datas.optString("tihuo_amount");
                        final String lixi = datas.optString("lixi");
                        final String goods_num = datas.optString("goods_num");
                        final String tihuo_time = datas.optString("tihuo_time");
                        // runOnUiThread runs the block at once if already on the main thread and
                        // posts it otherwise.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                numberccount_name.setText(account);
                                // Qualified because the local string account_name shadows the
                                // field of the same name.
                                PartialdeliveryNextActivity.this.account_name.setText(account_name);

                                bank_name.setText(kaihu_bank);
                                goods_number.setText(goods_num);
                                goods_date.setText(tihuo_time);
                                // A tihuo_amount of "250.00" reads "¥250.00", and a missing amount
                                // leaves just "¥".
                                goods_money.setText("¥"+tihuo_amount);

                            }
                        });

                    } catch (Exception e) {
                     // Parse failures show a message, and the fields keep their current text.
                     e.getStackTrace();
                     ToastUtils.showToast(PartialdeliveryNextActivity.this, "数据异常");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_Back:
                finish();//返回

                break;
            case R.id.re_contact_kf:
                ActionAlertDialog callDialog = new ActionAlertDialog(this).builder();
                callDialog.setMessage("400-000-0000")
                        .setPositiveButton("呼叫", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Uri uri = Uri.parse("tel:" + "4000000000");
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(uri);
                                // ACTION_CALL needs the CALL_PHONE permission. Without it
                                // startActivity throws SecurityException, and the same intent is
                                // resent as ACTION_DIAL, which opens the dialer with the number
                                // filled in.
                                try {
                                    startActivity(intent);
                                } catch (SecurityException e) {
                                    intent.setAction(Intent.ACTION_DIAL);
                                    startActivity(intent);
                                }
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        }).show();

                break;
            case R.id.btn_tihuo://申请提货
                // Confirming only returns to the caller, and this screen sends no delivery request
                // of its own.
                ActionAlertDialog deliveryDialog = new ActionAlertDialog(this).builder();
                deliveryDialog.setMessage("前往个人中心查看预采订单")
                        .setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("code", 100);
                                setResult(RequestCode, intent);
                                finish();

                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        }).show();

                break;
        }
    }

}
