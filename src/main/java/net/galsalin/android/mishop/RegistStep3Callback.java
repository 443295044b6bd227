/*
 * Handles the server response to registration step 3 for 200 replies.
 */
package net.galsalin.android.mishop;

import android.util.Log;
import android.widget.Toast;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应处理
 */
class RegistStep3Callback implements ResponseCallback {
	final Mishop_RegistStep3 step;
	
	RegistStep3Callback(Mishop_RegistStep3 step){
		this.step = step;
	}
	
	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			Log.e("regist", data.getJson());
			// A body of exactly "1" means the data was submitted: a review-pending toast is shown
			// and the screen closes.
			if (data.getJson().equals("1")) {
				Toast.makeText(step, "资料已经提交，请耐心等待审核！",
						Toast.LENGTH_SHORT).show();				
				step.finish();
			} else {
				// 解析响应数据
				String responseregistres = data.getJson();
				JSONObject obj = null;
				try {
					obj = new JSONObject(responseregistres);
					// Any other body is read as JSON. With an "error" field, the two shop fields
					// are cleared and the message is shown. JSON without an error field, or a body
					// that is not JSON, changes nothing on screen.
					if (obj.has("error")) {
						step.mishopNameEdit.setText("");
						step.mishopCountEdit.setText("");
								
						Toast.makeText(step, obj.getString("error"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}
}
