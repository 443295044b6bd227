package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to address_add: the new address_id on success, then the address lists are told to
 * reload (www.selrozo.net) and the screen closes; else the server's error is shown.
 */
class AddressAddResponseCallback implements ResponseCallback {
	final AddressAddActivity activity;

	AddressAddResponseCallback(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData responseData) {
		if (responseData.getCode() == 200) {
			try {
				JSONObject jsonObj = new JSONObject(responseData.getJson());
				if (jsonObj.has("error")) {
					Toast.makeText(activity, jsonObj.getString("error"), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
					activity.sendBroadcast(new Intent("www.selrozo.net"));
					activity.finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
