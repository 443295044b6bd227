/*
 * Turns a server response into feedback for Goods_Type_Activity. A body of exactly "1" stores
 * leixing = "1" in the goods_shu preferences and posts 600 to the activity's handler. A JSON body
 * with an error field is logged, shown as a toast and followed by 700, and LoginActivity is opened
 * first when the error equals 请登陆. A non-200 code only shows a load-failure toast.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.ui.more.LogManager;
import net.galsalin.android.ui.mystore.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

class CartResponseCallback implements ResponseCallback {

	final Goods_Type_Activity activity;

	CartResponseCallback(Goods_Type_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String json = data.getJson();
			// "1" is not a JSON object, so after this block the parse below throws and the
			// exception is only printed.
			if (json.equals("1")) {
				SharedPreferences sharefFerences = activity.getSharedPreferences(
						"goods_shu", activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharefFerences.edit();
				editor.putString("leixing", "1");// 成功
				editor.commit();
				activity.handler.sendEmptyMessage(600);
			}
			try {
				JSONObject jsonObject = new JSONObject(json);
				// getString throws when "error" is missing, so a JSON body without it goes
				// straight to the catch and shows nothing.
				String error = jsonObject.getString("error");
				LogManager lma = new LogManager(activity);
				lma.saveLog(error);
				Log.e("goods", error);
				if (error != null) {
					if (error.equals("请登陆")) {
						Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.setClass(activity, LoginActivity.class);
						activity.startActivity(intent);
						activity.handler.sendEmptyMessage(700);
					} else {
						Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
						activity.handler.sendEmptyMessage(700);
					}
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
