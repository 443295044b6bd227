/*
 * Parses the installment-payment reply for the payment screen and decides which installment views
 * to show. A code of "200" leads into datas, where an error is toasted. Otherwise an installment
 * object with status 1 makes the layout visible and stores its url. A nonzero term then fills in
 * the term and the monthly amount, while a term of 0 reveals the container instead. Parse failures
 * are only printed.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import net.talranor.android.R;
import net.selrozo.image.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分期支付信息返回结果
 */
class InstallmentResponseListener implements com.android.volley.Response.Listener<String> {
    final PayMentWebAcivity activity;

    InstallmentResponseListener(PayMentWebAcivity payMentWebAcivity) {
        this.activity = payMentWebAcivity;
    }

    public void onResponse(String response) {
        Log.i("》》》》》》", "response -> " + response);
        try {
            JSONObject responseJson = new JSONObject(response);
            if (responseJson.has("code")) {
                if (responseJson.optString("code").equals("200")) {
                    // datas arrives as a string field and is parsed again into its own object.
                    JSONObject datas = new JSONObject(responseJson.optString("datas"));
                    if (datas.has("error")) {
                        ToastUtils.showToast(this.activity, datas.optString("error"));
                    } else if (datas.has("installment")) {
                        JSONObject installment = new JSONObject(datas.getString("installment"));
                        // A status other than 1, or a missing installment key, leaves every
                        // installment view unchanged.
                        if (1 == installment.optInt("status")) {
                            this.activity.installmentLayout.setVisibility(View.VISIBLE);
                            this.activity.installmentUrl = installment.optString("url");
                            JSONArray monthlyPay = installment.optJSONArray("monthlyPay_new");
                            int term = installment.optInt("term");
                            if (0 != term) {
                                this.activity.installmentDetailsLayout.setVisibility(View.VISIBLE);
                                TextView termView = (TextView) this.activity.installmentDetailsLayout.findViewById(R.id.tv_term);
                                TextView moneyView = (TextView) this.activity.installmentDetailsLayout.findViewById(R.id.tv_money);
                                termView.setText(String.valueOf(term));
                                // The monthly list is zero-based while term counts from 1, so a
                                // term of 3 shows the element at index 2.
                                moneyView.setText(monthlyPay.optString(term - 1));
                            } else {
                                this.activity.installmentContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // A code other than "200" only shows a toast, and a reply with no code does
                    // nothing.
                    ToastUtils.showToast(this.activity, "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
