package net.galsalin.android.ui.mystore;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class PayInfoResponseListener implements com.android.volley.Response.Listener<String> {
    final PayMentWebAcivity activity;

    PayInfoResponseListener(PayMentWebAcivity payMentWebAcivity) {
        this.activity = payMentWebAcivity;
    }

    public void onResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("code")) {
                if (jSONObject.optString("code").equals("200") && jSONObject.has("is_show")) {
                    if (jSONObject.optString("is_show").equals("true") && jSONObject.has("datas")) {
                        JSONObject jSONObject2 = new JSONObject(jSONObject.optString("datas"));
                        if (jSONObject2.has("activity_title")) {
                            this.activity.dialogTitle = jSONObject2.optString("msg");
                            this.activity.dialogMessage = jSONObject2.optString("activity_title");
                            this.activity.dialogButton = jSONObject2.optString("activity_url");
                        }
                        this.activity.showPayDialog();
                    }
                    if (jSONObject.optString("is_show").equals("false")) {
                        this.activity.showPaySuccessDialog();
                    }
                }
            } else {
                this.activity.showPaySuccessDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showPaySuccessDialog();
        }
        Log.d("", "response -> " + str);
    }
}
