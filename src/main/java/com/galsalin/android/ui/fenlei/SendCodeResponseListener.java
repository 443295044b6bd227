/*
 * Handles the reply to the payment password screen's SMS code request. It parses the JSON, starts
 * the resend countdown when the code was sent, and shows a toast for each outcome. An error field
 * in datas is shown and saved through LogManager, and the progress dialog is closed at the end.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import net.galsalin.android.ui.more.LogManager;

class SendCodeResponseListener implements Response.Listener<String> {
    final Payment_password_Activity activity;

    SendCodeResponseListener(Payment_password_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(String responseStr) {
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.has("code")) {
                if (jsonObject.optString("code").equals("200")) {
                    if (jsonObject.has("datas")) {
                        // datas is parsed again from its text form, which accepts both a nested
                        // object and a JSON string.
                        JSONObject object = new JSONObject(jsonObject.optString("datas"));
                        if (object.has("error")) {
                            String error = object.optString("error");
                            Payment_password_Activity.showToast(error);
                            new LogManager(activity).saveLog(error);
                        } else {
                            // The countdown is started only on success, so the button stays usable
                            // after a failure.
                            activity.countDownTimer.start();
                            Payment_password_Activity.showToast("发送成功注意查收！");
                        }
                    }
                } else {
                    Payment_password_Activity.showToast("暂无数据");
                }
            } else {
                Payment_password_Activity.showToast("请求失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Payment_password_Activity.showToast("数据格式或解析异常");
        }
        Log.d("", "response -> " + responseStr);
        // The dialog is closed after every handled reply, including a parse failure, and the field
        // is cleared so that it is not dismissed twice.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }
}
