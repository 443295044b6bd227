/*
 * Handles the server reply on the splash screen. A code of 200 with datas equal to "1" clears the
 * local logs through LogManager. Any other datas value is parsed as a JSON object, and its error
 * text is shown as a toast. After parsing, or after a parse failure, the raw response is logged
 * and logQueue is stopped.
 */
package net.galsalin.android;

import android.util.Log;

import com.android.volley.Response;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class StartupResponseListener implements Response.Listener<String> {

    final StartActivity activity;

    StartupResponseListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            // optString turns a number into text, so a code sent as 200 or as "200" both pass. A
            // missing code fails the has check.
            if (jsonObj.has("code") &&
                    jsonObj.optString("code").equals("200")) {
                if ("1".equals(jsonObj.optString("datas"))) {
                    new LogManager(activity).clearLogs();
                } else if (jsonObj.has("datas")) {
                    // A datas value that is not JSON object text throws JSONException here, and
                    // the catch only prints it.
                    JSONObject error = new JSONObject(jsonObj.optString("datas"));
                    if (error.has("error")) {
                        String errorMessageStr = error.optString("error");
                        ToastUtils.showToast(activity, errorMessageStr);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("", "response -> " + response);
        activity.logQueue.stop();
    }

}
