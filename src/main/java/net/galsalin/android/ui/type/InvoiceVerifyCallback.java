/*
 * Handles the result of verifying an invoice title and updates the verification state on the
 * step-one screen. A 200 body of exactly 1 marks it verified, hides the verify view and stores the
 * title given at construction; any other 200 body is parsed for an error message; a non-200 code
 * only marks it unverified. Every path ends by writing the state in brackets to verifyStateText.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class InvoiceVerifyCallback implements ResponseCallback {
    final BuyStep1Activity activity;
    final String invoiceTitle;

    InvoiceVerifyCallback(BuyStep1Activity buyStep1Activity, String invoiceTitle) {
        activity = buyStep1Activity;
        this.invoiceTitle=invoiceTitle;
    }

    @Override
    public void onResponse(ResponseData responseData) {
        if (responseData.getCode() == 200) {
            String json = responseData.getJson();
            //返回的结果
            if (json.equals("1")) {
                Toast.makeText(activity, "验证成功", Toast.LENGTH_SHORT).show();
                activity.verifyState = "通过验证";
                activity.verifyView.setVisibility(View.GONE);
                activity.invoiceTitle = invoiceTitle;
                activity.handler.sendEmptyMessage(1);
            } else {
                try {
                    JSONObject obj = new JSONObject(json);
                    // If the body is not JSON or lacks an error key, getString throws, so neither
                    // the toast nor message 1 happens, yet the state still becomes unverified.
                    String error = obj.getString("error");
                    if (error != null) {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                        activity.handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.verifyState = "未验证";
            }
        } else {
            activity.verifyState = "未验证";
        }

        activity.verifyStateText.setText("(" + activity.verifyState + ")");

    }
}
