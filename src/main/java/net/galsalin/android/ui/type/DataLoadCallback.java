/*
 * Handles the response that loads the address and goods data for the first purchase step. On code
 * 200 it parses the body into UpdateAddress and shows or hides the cash-on-delivery layout. It
 * then hands the content string to the adapter, sums every value in that content JSON into
 * contentTotal and calls calculateTotal. Both branches send message 1 to the activity handler; a
 * failure also shows a toast and closes the activity.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

import java.util.Iterator;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.model.UpdateAddress;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *购买第一步页面，加载地址信息及商品信息
 *
 */
class DataLoadCallback implements ResponseCallback{
    final BuyStep1Activity activity;

    DataLoadCallback(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseData responseData) {
        if (responseData.getCode() == 200) {
            UpdateAddress buyOne = UpdateAddress.newInstanceList(responseData.getJson());
            // Only "0" and "1" change the layout's visibility; any other value leaves it as it
            // was.
            if (buyOne.getAllow_offpay().equals("0")) {
                activity.offpayLayout.setVisibility(View.GONE);
            } else if (buyOne.getAllow_offpay().equals("1")) {
                activity.offpayLayout.setVisibility(View.VISIBLE);
            }
            // 给适配器赋值
            activity.contentAdapter.content = buyOne.getContent();
            activity.offpayHash = buyOne.getOffpay_hash();
            activity.contentAdapter.notifyDataSetChanged();

            try {// 累加content中的各项金额
                // contentTotal is reset first so that a repeated load does not add to the old sum.
                // For example, content {"a":"10.00","b":"5.5"} yields 15.5. A JSON error leaves a
                // partial sum and skips calculateTotal, but message 1 is still sent.
                activity.contentTotal = 0;
                JSONObject jsonObject = new JSONObject(buyOne.getContent());
                Iterator<?> ite = jsonObject.keys();
                while (ite.hasNext()) {
                    String value = jsonObject.getString(ite.next().toString());
                    activity.contentTotal += Double.parseDouble(value);
                }

                activity.calculateTotal(); // 计算总价
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(1);
            Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
