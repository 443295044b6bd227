/*
 * Handles a shop message response. A datas object carrying an error key is shown as a toast and
 * saved through LogManager. Otherwise parseMessages fills the list, and the code it returns
 * decides whether a server error toast appears. Any JSON failure sends message 1 and shows a data
 * error toast.
 */
package net.galsalin.android.ui.home;

import com.android.volley.Response;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class ShopMsgResponseListener implements
		Response.Listener<JSONObject> {
	final ShopMsgActivity activity;

	ShopMsgResponseListener(ShopMsgActivity activity) {
		this.activity = activity;
	}

	/**
	 * 返回的数据 解析并显示
	 */
	@Override
	public void onResponse(JSONObject jsonObject) {
		try {
			// 解析结构
			// A datas object that carries an error key selects this path.
			JSONObject datas = jsonObject.optJSONObject("datas");
			if (datas != null && datas.has("error")) {
				// getJSONObject cannot fail here because the check above already found the datas
				// object.
				activity.showToast(jsonObject.getJSONObject("datas").getString(
						"error"));
				LogManager logManager = new LogManager(activity);
				logManager.saveLog(jsonObject.getJSONObject("datas").getString(
						"error"));
				activity.resultHandler.sendEmptyMessage(1);
			} else {
				// parseMessages runs before hasmore is read, so a response without hasmore still
				// fills the list but then ends in the catch.
				int code = activity.parseMessages(jsonObject);

				// 如果有更多
				if (jsonObject.getBoolean("hasmore")) {
					// Removing the footer before adding it keeps a single footer at the end of the
					// list, since addView rejects a view that already has a parent.
					activity.msgList.removeView(activity.footerView);
					activity.msgList.addView(activity.footerView);
				}
				if (code != 200) {
					activity.showToast("服务器连接异常！");
				}
			}
		} catch (JSONException e) {
			activity.resultHandler.sendEmptyMessage(1);
			e.printStackTrace();
			activity.showToast("数据异常！");

		}
	}
}
