/*
 * Handles the server reply to an order action. On HTTP 200, any error text found in the JSON is
 * shown as a toast. A body of exactly 1 counts as success: it shows a success toast and sends a
 * broadcast with a fixed action. Any other status code shows a load-failure toast.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderOperationResponseListener implements ResponseCallback {

	final OrderListActivity activity;

	OrderOperationResponseListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData responseData) {
		if (responseData.getCode() == 200) {
			String json = responseData.getJson();
			// This is a plain substring check; if the body then fails to parse as JSON, the
			// exception is only printed.
			if (json.contains("error")) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					String err = jsonObject.getString("error");
					if (err!= null) {
						Toast.makeText(activity.getApplication(), err, Toast.LENGTH_SHORT).show();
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
			Toast.makeText(this.activity.getApplication(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

}
