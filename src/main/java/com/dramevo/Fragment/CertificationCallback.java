/*
 * Reads the certification status reply and passes each of three states on to the activity. On code
 * 200 it stores buy_state, zeng_state and apply_state in the activity and sends each through
 * sendStateMessage with tag 1, 2 or 3. Any other code shows the server's error text, and an empty
 * body does nothing.
 */
package com.dramevo.Fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.dramevo.net.request.callback.JsonCallback;

import net.selrozo.image.ToastUtils;

import okhttp3.Call;

import org.json.JSONObject;

class CertificationCallback extends JsonCallback {
    final EnterpriseCertificationActivity activity;
    CertificationCallback(EnterpriseCertificationActivity activity){
        this.activity=activity;
    }
    @Override
    @SuppressLint("LongLogTag")
    public void onError(Call call, Exception e) {
        Log.i("EnterpriseCertificationActivity", String.valueOf(e.getMessage()));
    }
    @Override
    public void onResponse(Object response) {
        parseStatus((String)response);
    }

    public void parseStatus(String result){
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultJson = new JSONObject(result);
                String code = resultJson.optString("code");
                // code is compared as a string, so a numeric 200 in the JSON also matches, because
                // optString converts numbers to text.
                if (code.equals("200")) {
                    // If "datas" is missing or not an object this is null. The next call throws,
                    // and the catch logs it.
                    final JSONObject dataJson = resultJson.optJSONObject("datas");
                    // -1 marks an absent or non-numeric key. Only values of 0 or more are stored
                    // and sent, so a missing state leaves the activity's earlier value and label
                    // in place.
                    int buyState = dataJson.optInt("buy_state", -1);
                    if (buyState >= 0) {
                        activity.enterState = buyState;
                        activity.sendStateMessage(buyState, 1);
                    }
                    int zengState = dataJson.optInt("zeng_state", -1);
                    if (zengState >= 0) {
                        activity.zengState = zengState;
                        activity.sendStateMessage(zengState, 2);
                    }
                    int applyState = dataJson.optInt("apply_state", -1);
                    if (applyState >= 0) {
                        activity.accountState = applyState;
                        activity.sendStateMessage(activity.accountState, 3);
                    }
                } else {
                    ToastUtils.showLongToast(activity, resultJson.optString("error"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
