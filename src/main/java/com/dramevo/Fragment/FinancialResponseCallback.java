/*
 * Callback for a financial-page request that dismisses the shared static loading dialog on both
 * failure and success, then passes a non-empty reply, parsed as a JSON object, to the owning
 * activity's handleResponse.
 */
package com.dramevo.Fragment;

import com.dramevo.net.request.callback.JsonCallback;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import okhttp3.Call;

import org.json.JSONObject;

class FinancialResponseCallback extends JsonCallback {
    final MIFinancialActivity owner;

    FinancialResponseCallback(MIFinancialActivity mifinancialactivity) {
        owner = mifinancialactivity;
    }

    @SuppressLint({"LongLogTag"})
    public void onError(Call call, Exception exception) {
        if (MIFinancialActivity.loadingDialog != null)
            MIFinancialActivity.loadingDialog.dismiss();
    }

    public void onResponse(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        if (MIFinancialActivity.loadingDialog != null)
            MIFinancialActivity.loadingDialog.dismiss();
        // A null or empty body is dropped without any message; malformed JSON or an exception
        // thrown inside handleResponse is caught and printed, so the screen keeps its earlier
        // content.
        if (!TextUtils.isEmpty(s)) {
            try {
                owner.handleResponse(new JSONObject(s));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
