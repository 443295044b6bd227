/*
 * Parses the installment response string for the step-one purchase screen and copies installment
 * status, order limit amount and monthly fee rate into the activity's fields. The body must be a
 * JSON object whose code is the string 200 and whose datas field holds a nested object; a missing
 * or other code, or malformed JSON, ends in a toast instead of field updates. An error key inside
 * datas takes precedence over installment.
 */
package net.galsalin.android.ui.type;

import com.android.volley.Response;

import net.selrozo.image.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InstallmentResponseListener implements Response.Listener<String> {
    final BuyStep1Activity activity;

    InstallmentResponseListener(BuyStep1Activity buyStep1Activity) {activity = buyStep1Activity;}

    @Override
    public void onResponse(String s) {
        try {
            JSONObject json = new JSONObject(s);
            if (json.has("code")) {
                String code = json.optString("code");
                if (code.equals("200")) {
                    // datas is read as a string and parsed again, so it works whether the server
                    // embeds an object or a JSON-encoded string.
                    JSONObject data = new JSONObject(json.optString("datas"));
                    if (data.has("error")) {
                        String error = data.optString("error");
                        ToastUtils.showToast(activity.getApplicationContext(), error);
                    } else if (data.has("installment")) {
                        String installment = data.getString("installment");
                        JSONObject installmentObject = new JSONObject(installment);
                        // optInt and optDouble give 0 and NaN for absent keys, so missing values
                        // overwrite earlier ones.
                        activity.installmentStatus = installmentObject.optInt("status");
                        activity.orderLimitAmount = installmentObject.optInt("orderLimitAmount");
                        activity.monthlyFeeRate = installmentObject.optDouble("monthlyFeeRate");
                        installmentObject.optJSONArray("monthlyPay_new");
                        installmentObject.optJSONArray("fee_new");

                    }
                } else {
                    ToastUtils.showToast(activity.getApplicationContext(), "数据加载失败，请稍后重试");
                }
            } else {
                ToastUtils.showToast(activity.getApplicationContext(), "数据加载失败，请稍后重试");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.getApplicationContext(), "数据格式异常");
        }
    }
}
