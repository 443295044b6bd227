/*
 * Handles the server reply to the phone binding request: it parses the JSON, reports the outcome
 * in a toast and closes the verification screen when binding succeeds. A reply needs code 200 and
 * a datas object; an error field inside datas is shown and also saved through LogManager.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import net.galsalin.android.ui.more.LogManager;

class BindResponseListener implements Response.Listener<String> {
    final Phone_verification_Activity activity;

    BindResponseListener(Phone_verification_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(String responseStr) {
        activity.printLog(responseStr);
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.has("code")) {
                if (jsonObject.optString("code").equals("200")) {
                    if (jsonObject.has("datas")) {
                        // datas is read as text and parsed again, which accepts it whether the
                        // server sends a nested object or a JSON string.
                        JSONObject object = new JSONObject(jsonObject.optString("datas"));
                        if (object.has("error")) {
                            String error = object.optString("error");
                            Phone_verification_Activity.showToast(error);
                            new LogManager(activity).saveLog(error);
                        } else {
                            Phone_verification_Activity.showToast("绑定成功！");
                            // The screen is closed only on success; a code 200 reply without datas
                            // shows nothing and leaves the screen open.
                            activity.finish();
                        }
                    }
                } else {
                    Phone_verification_Activity.showToast("暂无数据");
                }
            } else {
                Phone_verification_Activity.showToast("请求失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Phone_verification_Activity.showToast("数据格式或解析异常");
        }
        Log.d("", "response -> " + responseStr);
    }
}
