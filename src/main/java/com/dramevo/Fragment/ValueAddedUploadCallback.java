/*
 * Handles the value-added upload reply for ValueAddedNextActivity. A code 200 reply either shows
 * the error text from datas or, when datas is 1, confirms, waits one second and closes the
 * activity with a result. A failed request shows its message. The shared loading dialog is
 * dismissed in both callbacks.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.dramevo.net.request.callback.JsonCallback;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;

import okhttp3.Call;

import org.json.JSONObject;

class ValueAddedUploadCallback extends JsonCallback {
    final ValueAddedNextActivity activity;
    ValueAddedUploadCallback(ValueAddedNextActivity activity){this.activity=activity;}
    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.showLongToast(activity, e.getMessage());
        if (ValueAddedNextActivity.loadingDialog != null) {
            ValueAddedNextActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Object response) {
        parseUploadResult((String)response);
    }
    public void parseUploadResult(String result){
        if (!TextUtils.isEmpty(result)){
            try {
                JSONObject resultJson = new JSONObject(result);
                int code = resultJson.optInt("code");
                if (code == 200){
                    // The test is on the whole reply text, so the word error in any key or value
                    // sends the reply down this branch.
                    if (resultJson.toString().contains("error")){
                        final JSONObject errJson = resultJson.optJSONObject("datas");
                        ToastUtils.showLongToast(activity, errJson.optString("error"));
                    }else {
                        // optInt gives 0 for a non-numeric datas, so only an integer 1 closes the
                        // activity.
                        int uploadResult = resultJson.optInt("datas");
                        if (uploadResult == 1){
                            ToastUtils.showLongToast(activity, R.string.uplode_ok);
                            // Thread.sleep pauses the thread running this callback for one second
                            // before the result is set.
                            Thread.sleep(1000);
                            Intent intent = new Intent();
                            intent.putExtra("code", 100);
                            // requestCode is passed as the result code, and the intent carries an
                            // extra named code with the value 100.
                            activity.setResult(activity.requestCode, intent);
                            activity.finish();
                        }
                    }
                }
            } catch (Exception e){
                e.getStackTrace();
            }
        }
        // Runs on every onResponse path, including an empty body. onError also dismisses the
        // dialog.
        if (ValueAddedNextActivity.loadingDialog != null) {
            ValueAddedNextActivity.loadingDialog.dismiss();
        }
    }
}
