/*
 * Turns a server response into toasts: code 200 with the body "1" shows a success toast, a JSON
 * body's error field is shown and logged, and any other code shows a load-failure toast.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteResponseCallback implements ResponseCallback {

	final Goods_Type_Activity activity;

	FavoriteResponseCallback(Goods_Type_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String json = data.getJson();
			// "1" is not a JSON object, so the parse below then throws and the exception is only
			// printed; a JSON body without "error" also lands in the catch.
			if (json.equals("1")) {
				Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
			}
			try {
				JSONObject jsonObject = new JSONObject(json);
				String error = jsonObject.getString("error");
				if (error != null) {
					Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
					LogManager lma = new LogManager(activity);
					lma.saveLog(error);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
