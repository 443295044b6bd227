/*
 * Volley success callback for order list requests: a top-level error is shown and logged,
 * otherwise the activity parses the response and a non-200 result only shows a toast.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderResponseListener implements Response.Listener<JSONObject> {
	final DeleteOrderListActvity activity;

	DeleteOrderResponseListener(final DeleteOrderListActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		try {
			// A top-level "error" key routes here.
			if (jsonObject.has("error")) {
				activity.showToast(jsonObject.getString("error"));
				LogManager logManager = new LogManager(activity);
				logManager.saveLog(jsonObject.getString("error"));

			} else {
				int respCode = activity.parseOrderListResponse(jsonObject);

				if (respCode != 200)
					activity.showToast("服务器连接异常！");
			}
		} catch (JSONException e) {
			// Unlike the balance listener, a JSON failure here leaves the activity open and sends
			// no handler message.
			e.printStackTrace();
			activity.showToast("数据异常！");
		}
	}

}
