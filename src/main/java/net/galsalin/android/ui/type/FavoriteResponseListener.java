/*
 * Handles the add-favorite response. On code 200 it toasts success when the body is exactly "1",
 * then tries to read an "error" field from the body as JSON and toasts it. Any other code gives a
 * load-failure toast.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteResponseListener implements ResponseCallback{

	final Goodsxiangxi_Activity	activity;
	
	FavoriteResponseListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String json = data.getJson();
			// A body of "1" is not a JSON object, so the parse below then throws and is only
			// logged.
			if (json.equals("1")) {
				Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
			}
			try {
				JSONObject jsonObject = new JSONObject(json);
				// getString throws when "error" is absent, so that case also ends in the catch
				// with no toast.
				String error = jsonObject.getString("error");
				if (error != null) {
					Toast.makeText(activity, error, Toast.LENGTH_SHORT)
							.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// 失败
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

}
