/*
 * Handles the add-favorite response on GoodsDetailsActivity. A non-200 code shows a load-failure
 * toast and a body of "1" shows a success toast. Otherwise the JSON "error" text is saved through
 * LogManager and shown.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Handles the response of the add favorite request. */
class GoodsDetailsFavoriteCallback implements ResponseCallback {
	final GoodsDetailsActivity activity;

	GoodsDetailsFavoriteCallback(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData responseData) {
		if (responseData.getCode() == 200) {
			String json = responseData.getJson();
			if (json.equals("1")) {
				Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
			}
			try {
				// A body of "1" is not a JSON object, so parsing throws and is caught below. A
				// body without an "error" key throws from getString as well.
				JSONObject jsonObject = new JSONObject(json);
				String hint = jsonObject.getString("error");
				if (hint != null) {
					LogManager manager = new LogManager(activity);
					manager.saveLog(hint);
					Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
