/*
 * Loads uploaded company and contact details for UploadedDataAvtivity. On code "200" the datas
 * fields are copied into a new OrderInfo on the activity, and the activity handler is messaged to
 * show them. Other codes, parse failures and network errors show a long toast.
 */
package com.dramevo.Fragment;

import android.os.Message;
import android.text.TextUtils;

import okhttp3.Call;

import com.dramevo.net.request.callback.JsonCallback;
import com.dramevo.model.OrderInfo;

import net.selrozo.image.ToastUtils;

import org.json.JSONObject;

class UploadedDataCallback extends JsonCallback {
    final UploadedDataAvtivity activity;

    UploadedDataCallback(UploadedDataAvtivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        // An empty or null reply is ignored, and no toast is shown.
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                String code = jsonObject.optString("code");
                if (code.equals("200")) {
                    // A missing datas object throws here and is reported through the catch below.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("datas");
                    activity.buyInfo = new OrderInfo();
                    // Fields go into OrderInfo setters whose names do not match them:
                    // company_name1 into orderSn, contacts_phone into buyerName, the two id_card
                    // fields into shippingFee and amount, and yingyezhao into time.
                    // UploadedDataHandler reads orderSn and buyerName back, so both files must
                    // change together.
                    activity.buyInfo.setState(jsonObject1.optString("check_state_buy"));
                    activity.buyInfo.setOrderSn(jsonObject1.optString("company_name1"));
                    activity.buyInfo.setRemark(jsonObject1.optString("contacts_name"));
                    activity.buyInfo.setBuyerName(jsonObject1.optString("contacts_phone"));
                    activity.buyInfo.setShippingFee(jsonObject1.optString("id_cardb"));
                    activity.buyInfo.setAmount(jsonObject1.optString("id_cardf"));
                    activity.buyInfo.setPayCode(jsonObject1.optString("member_name"));
                    activity.buyInfo.setTime(jsonObject1.optString("yingyezhao"));
                    // The empty message only triggers the handler; buyInfo is assigned before it
                    // is sent.
                    Message message = activity.handler.obtainMessage();
                    activity.handler.sendMessage(message);
                } else {
                    ToastUtils.showLongToast(activity, jsonObject.optString("error"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLongToast(activity, e.getMessage());
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.showLongToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }
}
