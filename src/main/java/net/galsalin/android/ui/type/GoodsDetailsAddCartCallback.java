/*
 * Handles the add-to-cart response on GoodsDetailsActivity. A non-200 code shows a load-failure
 * toast and a body of "1" shows a success toast. Otherwise the body's JSON "error" text is saved
 * through LogManager, written to Logcat and shown, and the login message also opens LoginActivity.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;
import net.galsalin.android.ui.mystore.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Handles the response of the add to cart request. */
class GoodsDetailsAddCartCallback implements ResponseCallback {
	final GoodsDetailsActivity activity;

	GoodsDetailsAddCartCallback(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData responseData) {
		if (responseData.getCode() == 200) {
			String json = responseData.getJson();
			if (json.equals("1")) {
				Toast.makeText(activity, "添加购物车成功", Toast.LENGTH_SHORT).show();
			}
			try {
				// A body of "1" is not a JSON object, so parsing throws and the exception is
				// caught below after the success toast. A missing "error" key also throws from
				// getString.
				JSONObject jsonObject = new JSONObject(json);
				String hint = jsonObject.getString("error");
				LogManager manager = new LogManager(activity);
				manager.saveLog(hint);
				Log.e("goods", hint);
				if (hint != null) {
					// Only an exact match on the login message redirects to LoginActivity; any
					// other error text is just shown.
					if (hint.equals("请登陆")) {
						Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.setClass(activity, LoginActivity.class);
						activity.startActivity(intent);

					} else {
						Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
