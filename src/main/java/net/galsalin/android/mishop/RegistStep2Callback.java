/*
 * Handles the server response to registration step 2. A 200 reply is parsed as JSON. If it has an
 * "error" field, all ten input fields are cleared and the server's message is shown as a toast.
 * Otherwise the returned key is saved and step 3 opens. Replies with other codes are ignored
 * without any message.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求响应
 */
class RegistStep2Callback implements ResponseCallback {
	final Mishop_RegistStep2 step;
	
	RegistStep2Callback(Mishop_RegistStep2 step){
		this.step = step;
	}
	
	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			Log.e("regist", data.getJson());
			String responseregistres = data.getJson();
			JSONObject obj = null;
			try {
				obj = new JSONObject(responseregistres);
				// Any "error" field counts as failure, whatever else the reply contains, and the
				// user must fill in every field again.
				if (obj.has("error")) {
					step.shopNameEdit.setText("");
					step.passwordEdit.setText("");
					step.passwordConfirmEdit.setText("");
					step.emailEdit.setText("");
					step.contactNameEdit.setText("");
					step.phoneEdit.setText("");
					step.bankAccountEdit.setText("");
					step.bankNameEdit.setText("");
					step.accountHolderEdit.setText("");
					step.bankAddressEdit.setText("");
					Toast.makeText(step, obj.getString("error"),
							Toast.LENGTH_SHORT).show();

				} else {
					// 保存当前用户key
					String key = obj.getString("key");
					// The returned key is saved as the mishop key before step 3 opens. A missing
					// key throws, and the exception is only printed.
					step.app.setMishopKey(key);
					// 进入注册下一步
					Intent it = new Intent();
					it.setClass(step, Mishop_RegistStep3.class);
					step.startActivity(it);
					// This screen is finished after step 3 starts, so going back does not return
					// to the step 2 form.
					step.finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
