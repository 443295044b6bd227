/*
 * Handles the server reply to an address delete request made from AddressEditActivity. A 200 reply
 * whose body is exactly 1 shows a success toast, broadcasts a refresh and closes the editor. After
 * that the body is parsed as a JSON object, and its error field is shown as a toast.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AddressDeleteCallback implements ResponseCallback {

	/**
	 * Reference to the parent Activity
	 */
	final AddressEditActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	AddressDeleteCallback(AddressEditActivity activity) { this.activity = activity; }

	@Override
	public void onResponse(ResponseData data) {

		if (data.getCode() == 200) {

			String json = data.getJson();

			try {

				if (json.equals("1")) {
					ToastUtils.showToast(this.activity, "删除成功");
					// 发送刷新广播
					Intent intent = new Intent("www.selrozo.net");
					// AddressListRefreshReceiver reloads the address list when it receives this
					// same action, so the list behind the editor is refreshed.
					this.activity.sendBroadcast(intent);
					this.activity.finish();
				}

				JSONObject jsonObject = new JSONObject(json);
				String error = jsonObject.getString("error");

				if (error != null) { ToastUtils.showToast(this.activity, error); }

			} catch (JSONException e) { e.printStackTrace(); }

		} else {
			ToastUtils.showToast(this.activity, "数据加载失败，请稍后重试");
		}

	}
	
}
