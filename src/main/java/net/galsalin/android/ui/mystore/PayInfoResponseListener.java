/*
 * Decides which dialog the payment screen shows after the pay-info reply. A reply without a code,
 * or one that fails to parse, shows the success dialog. Code "200" with is_show "true" and datas
 * shows the pay dialog, while is_show "false" shows the success dialog.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class PayInfoResponseListener implements com.android.volley.Response.Listener<String> {
    final PayMentWebAcivity activity;

    PayInfoResponseListener(PayMentWebAcivity payMentWebAcivity) {
        this.activity = payMentWebAcivity;
    }

    public void onResponse(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            if (responseJson.has("code")) {
                // A code other than "200", or a missing is_show, shows no dialog at all.
                if (responseJson.optString("code").equals("200") && responseJson.has("is_show")) {
                    if (responseJson.optString("is_show").equals("true") && responseJson.has("datas")) {
                        JSONObject datas = new JSONObject(responseJson.optString("datas"));
                        // The dialog texts are replaced only when datas has activity_title;
                        // otherwise showPayDialog uses whatever the fields already hold. The title
                        // comes from msg, the message from activity_title and the button from
                        // activity_url.
                        if (datas.has("activity_title")) {
                            this.activity.dialogTitle = datas.optString("msg");
                            this.activity.dialogMessage = datas.optString("activity_title");
                            this.activity.dialogButton = datas.optString("activity_url");
                        }
                        this.activity.showPayDialog();
                    }
                    if (responseJson.optString("is_show").equals("false")) {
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
        Log.d("", "response -> " + response);
    }
}
