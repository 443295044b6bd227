/*
 * Handles the reply to the certification submission from CreditIdenty2_2Activity. Both success and
 * failure first dismiss the activity's loadingDialog. A reply with code "200" and datas "1" opens
 * a confirmation dialog whose button leads on through EnterpriseCertNavigator. Any other datas is
 * parsed as a JSON object and its error text is shown as a toast. Any code other than "200" toasts
 * a generic failure.
 */
package net.galsalin.android.ui.account;

import android.text.TextUtils;
import android.util.Log;

import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;
import net.selrozo.image.ToastUtils;

import com.dramevo.net.request.callback.JsonCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CreditIdenty22SubmitCallback extends JsonCallback {

    final CreditIdenty2_2Activity activity;

    CreditIdenty22SubmitCallback(CreditIdenty2_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingDialog.dismiss();
        Log.e("CreditIdenty2_2Activity", String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(Object response) {
        handleSubmitResult((String) response);
    }

    public void handleSubmitResult(String response) {
        activity.loadingDialog.dismiss();

        if (TextUtils.isEmpty(response)) {
            return;
        }
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without a code key is ignored with no message.
            if (jsonObject.has("code")) {
                // optString returns the value as text, so both a numeric 200 and the string "200"
                // match.
                if (jsonObject.optString("code").equals("200")) {

                    if ("1".equals(jsonObject.optString("datas"))) {
                        new AlertDialogBuilder(activity).create()
                                .setTitle("成功提交")
                                .setMessage("您的认证信息已经提交，请在“企业认证中心”查看认证结果")
                                .setPositiveButton("知道了", new EnterpriseCertNavigator(this)).show();

                    } else if (jsonObject.has("datas")) {
                        // datas is read as text and parsed again, so it must itself be a JSON
                        // object. A plain string here throws JSONException, which lands in the
                        // catch below.
                        JSONObject jsonObject2 = new JSONObject(jsonObject.optString("datas"));
                        if (jsonObject2.has("error")) {
                            String error = jsonObject2.optString("error");
                            ToastUtils.showToast(activity, error);
                        }
                    }
                } else {
                    ToastUtils.showToast(activity, "请求失败");
                }
            }
        } catch (JSONException e) {
            // Malformed JSON only prints a stack trace; the user sees just the dismissed dialog.
            e.printStackTrace();
        }


    }

}
