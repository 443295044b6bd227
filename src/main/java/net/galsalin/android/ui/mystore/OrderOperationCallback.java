/*
 * Response callback for order actions from DeleteOrderListActvity. On code 200 it shows the
 * server's error text as a toast when the body holds one. If the body is exactly 1, it shows a
 * success toast and sends a broadcast with a fixed action string. Any other code shows a toast
 * saying loading failed and to retry later.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.widget.Toast;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

class OrderOperationCallback implements ResponseCallback {

    final DeleteOrderListActvity activity;

    OrderOperationCallback(DeleteOrderListActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseData data) {
        if (data.getCode() == 200) {
            String json = data.getJson();
            // contains is only a text match, so any body mentioning error gets parsed. getString
            // throws when the key is missing, and that exception is caught and only logged.
            if (json.contains("error")) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String errCode = jsonObject.getString("error");
                    if (errCode != null) {
                        Toast.makeText(activity.getApplication(), errCode, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (json.equals("1")) {
                Toast.makeText(activity.getApplication(), "操作成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("www.selrozo.net");
                activity.sendBroadcast(intent);
            }
        } else {
            Toast.makeText(activity.getApplication(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
