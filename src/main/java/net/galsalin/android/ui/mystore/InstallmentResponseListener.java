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

    public void onResponse(String str) {
        Log.i("》》》》》》", "response -> " + str);
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("code")) {
                if (jSONObject.optString("code").equals("200")) {
                    JSONObject jSONObject2 = new JSONObject(jSONObject.optString("datas"));
                    String optString;
                    if (jSONObject2.has("error")) {
                        optString = jSONObject2.optString("error");
                        ToastUtils.showToast(this.activity, optString);
                    } else if (jSONObject2.has("installment")) {
                        JSONObject jSONObject3 = new JSONObject(jSONObject2.getString("installment"));
                        if (1 == jSONObject3.optInt("status")) {
                            this.activity.installmentLayout.setVisibility(View.VISIBLE);
                            this.activity.installmentUrl = jSONObject3.optString("url");
                            JSONArray optJSONArray = jSONObject3.optJSONArray("monthlyPay_new");
                            int optInt = jSONObject3.optInt("term");
                            if (0 != optInt) {
                                this.activity.installmentDetailsLayout.setVisibility(View.VISIBLE);
                                TextView textView = (TextView) this.activity.installmentDetailsLayout.findViewById(R.id.tv_term);
                                TextView textView2 = (TextView) this.activity.installmentDetailsLayout.findViewById(R.id.tv_money);
                                textView.setText(String.valueOf(optInt));
                                textView2.setText(optJSONArray.optString(optInt - 1));
                            } else {
                                this.activity.installmentContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(this.activity, "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
