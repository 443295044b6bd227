/*
 * Handles the server reply to the enterprise certification upload sent from
 * EnterpriseCertificationTwoActivity. A failed request shows the exception message as a long
 * toast. A response is parsed as JSON: an error entry is shown to the user, and a success result
 * returns extra "code" = 100 to the caller and finishes the activity. Both paths end by dismissing
 * the activity's static loadingDialog if one exists.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.text.TextUtils;

import net.talranor.android.R;
import net.selrozo.image.ToastUtils;

import okhttp3.Call;

import org.json.JSONObject;

import com.dramevo.net.request.callback.JsonCallback;

/**
 * Callback bound to one EnterpriseCertificationTwoActivity, which supplies the toast context, the
 * result code and the activity to finish.
 */
class EnterpriseUploadCallback extends JsonCallback {
    final EnterpriseCertificationTwoActivity activity;

    EnterpriseUploadCallback(EnterpriseCertificationTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.showLongToast(activity, e.getMessage());
        if (EnterpriseCertificationTwoActivity.loadingDialog != null) {
            EnterpriseCertificationTwoActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Object result) {
        handleUploadResult((String) result);
    }

    /**
     * Only code 200 is acted on; optInt yields 0 for a missing or non-numeric code, so such
     * replies show nothing but still dismiss the dialog. Any exception during parsing is caught,
     * so the dialog dismissal after the try block still runs.
     */
    public void handleUploadResult(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int code = json.optInt("code");
                if (code == 200) {
                    String datas = json.toString();
                    // Substring test on the whole serialized object, so "error" anywhere in a key
                    // or value takes this branch; e.g. {"code":200,"datas":{"error":"x"}} toasts
                    // "x".
                    if (datas.contains("error")) {
                        JSONObject jsonDatas = json.optJSONObject("datas");
                        ToastUtils.showLongToast(activity,
                                jsonDatas.optString("error"));
                    } else {
                        // e.g. {"code":200,"datas":1} reaches here. Any other datas value shows
                        // nothing.
                        if (json.optInt("datas") == 1) {
                            ToastUtils.showLongToast(activity,
                                    R.string.uplode_ok);
                            Thread.sleep(1000);
                            Intent intent = new Intent();
                            intent.putExtra("code", 100);
                            activity.setResult(activity.requestCodeBase, intent);
                            activity.finish();
                        }
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        // Runs for empty, failed and successful responses alike, so the loading dialog never stays
        // open after a reply.
        if (EnterpriseCertificationTwoActivity.loadingDialog != null)
            EnterpriseCertificationTwoActivity.loadingDialog.dismiss();
    }
}
