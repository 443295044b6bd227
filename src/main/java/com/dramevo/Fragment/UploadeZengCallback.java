/*
 * Loads company and bank details for UploadeZengActivity. On code "200" it copies the datas fields
 * into a new ProductInfo on the activity, then messages the activity handler so the handler fills
 * the views on its own thread. Other codes, parse failures and network errors each show a long
 * toast.
 */
package com.dramevo.Fragment;

import android.os.Message;
import android.text.TextUtils;

import okhttp3.Call;

import com.dramevo.net.request.callback.JsonCallback;
import com.dramevo.model.ProductInfo;

import net.selrozo.image.ToastUtils;

import org.json.JSONObject;

class UploadeZengCallback extends JsonCallback {
    final UploadeZengActivity activity;

    UploadeZengCallback(UploadeZengActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        // An empty or null reply is ignored, and no toast is shown.
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                // optString reads the code as text, so both a numeric 200 and the string "200"
                // match.
                String code = jsonObject.optString("code");
                if (code.equals("200")) {
                    // A missing datas object throws here and is reported by the catch below.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("datas");
                    activity.enterpriseInfo = new ProductInfo();
                    // Each reply field goes into a ProductInfo setter whose name does not match
                    // it, such as reg_phone into goodsImage and company_name into goodsStock.
                    // UploadeZengHandler reads the same getters back, so both files must change
                    // together.
                    activity.enterpriseInfo.setGoodsName(jsonObject1.optString("member_name"));
                    activity.enterpriseInfo.setGoodsImage(jsonObject1.optString("reg_phone"));
                    activity.enterpriseInfo.setGoodsPrice(jsonObject1.optString("bank_name"));
                    activity.enterpriseInfo.setGoodsSpec(jsonObject1.optString("taxpayer_number"));
                    activity.enterpriseInfo.setGoodsStock(jsonObject1.optString("company_name"));
                    activity.enterpriseInfo.setGoodsSales(jsonObject1.optString("bank_number"));
                    activity.enterpriseInfo.setShopName(jsonObject1.optString("taxpayer_zige"));
                    activity.enterpriseInfo.setShopLogo(jsonObject1.optString("company_address"));
                    activity.enterpriseInfo.setShopId(jsonObject1.optString("company_address_detail"));
                    activity.enterpriseInfo.setRemark(jsonObject1.optString("bank_yunxu"));

                    // The message carries no data; the handler reads enterpriseInfo, which is
                    // assigned before this send.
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
