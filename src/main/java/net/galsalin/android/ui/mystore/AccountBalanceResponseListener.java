/*
 * Volley success callback for the account balance screen: a datas object carrying an error key is
 * shown as a toast and saved through LogManager, and anything else is handed whole to
 * AccountBalance for parsing. The error branch and a JSON failure both send message 1 to
 * AccountBalance.handler. A non-200 parse result or a JSON failure closes the activity.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class AccountBalanceResponseListener implements Response.Listener<JSONObject> {
	final AccountBalance activity;

	AccountBalanceResponseListener(final AccountBalance activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {

		try {
			// A datas object that carries an error key takes this branch; the error text is read
			// from it.
			if (jsonObject.optJSONObject("datas") != null && jsonObject.optJSONObject("datas").has("error")) {
				AccountBalance.accessShowToast(activity, jsonObject.getJSONObject("datas")
						.optString("error"));
				LogManager logManager = new LogManager(activity);
				logManager.saveLog(jsonObject.getJSONObject("datas").optString(
						"error"));
				AccountBalance.handler.sendEmptyMessage(1);
			} else {
				// The parse helper's return value is treated as a status code, and only 200 keeps
				// the screen open.
				int respCode = AccountBalance.accessHandleResponse(activity, jsonObject);

				if (respCode != 200) {
					AccountBalance.accessShowToast(activity, "服务器连接异常！");
					activity.finish();
				}
			}
		} catch (JSONException e) {
			AccountBalance.handler.sendEmptyMessage(1);
			e.printStackTrace();
			AccountBalance.accessShowToast(activity, "数据异常！请联系客服人员！");
			activity.finish();
		}

	}

}
