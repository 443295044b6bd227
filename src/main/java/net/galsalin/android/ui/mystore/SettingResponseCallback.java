/*
 * Handles a settings request reply. A body of exactly "1" broadcasts the updateuers intent, and a
 * JSON body with an error field has that text saved through LogManager. Non-200 replies are
 * ignored and no handler message is sent.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class SettingResponseCallback implements ResponseCallback {
	final SettingActivity activity;

	SettingResponseCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData data) {
		JSONObject jo;
		if (data.getCode() == 200) {
			String returnString = data.getJson();
			if (returnString.equals("1")) {
				Intent intent = new Intent("updateuers");
				activity.sendBroadcast(intent);
			}
			try {
				// A body of "1" is not a JSON object, so parsing throws and the error is only
				// printed.
				jo = new JSONObject(returnString);
				String error = jo.getString("error");
				if (error != null) {
					LogManager logManager = new LogManager(
							activity);
					logManager.saveLog(error);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
};
