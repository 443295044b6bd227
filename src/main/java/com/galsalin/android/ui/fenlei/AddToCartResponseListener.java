/*
 * Handles the server reply to an add-to-cart request. It first closes the activity's loading
 * dialog, then turns the reply into a toast. Any error text in the reply is saved through
 * LogManager and logged, and the error text 请登陆 also sends the user to the login screen.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;
import net.galsalin.android.ui.mystore.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入购物车后，请求结果回调 作用：显示请求结果的提示
 * 
 */
class AddToCartResponseListener implements ResponseCallback {
	final Goodsdetailsx_Activity activity;

	AddToCartResponseListener(Goodsdetailsx_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData responseData) {
		// 关闭加载框
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			// Nulling the shared field stops a later callback from dismissing the same dialog a
			// second time.
			activity.progressDialog = null;
		}
		if (responseData.getCode() == 200) {
			String result = responseData.getJson();
			// A body of exactly "1" counts as success. Because "1" is not a JSON object, the parse
			// below then throws and the catch absorbs it.
			if (result.equals("1")) {
				Toast.makeText(activity, "成功添加到购物车", Toast.LENGTH_SHORT).show();
			}
			try {
				JSONObject jsonobject = new JSONObject(result);
				// getString throws when the key "error" is missing, which also ends in the catch
				// with no toast.
				String resultState = jsonobject.getString("error");
				LogManager manager = new LogManager(activity);
				manager.saveLog(resultState);
				Log.e("goods", resultState);
				if (resultState != null) {
					// Only this exact text leads to the login redirect; any other error text is
					// just shown.
					if (resultState.equals("请登陆")) {
						Toast.makeText(activity, resultState, Toast.LENGTH_SHORT).show();
						Intent intent_login = new Intent();
						intent_login.setClass(activity, LoginActivity.class);
						activity.startActivity(intent_login);
					} else {
						Toast.makeText(activity, resultState, Toast.LENGTH_SHORT)
								.show();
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
