/*
 * Handles the save-address response. A body of exactly "1" counts as success: it toasts, sends a
 * broadcast with a fixed action and finishes the activity. The body is then checked for an "error"
 * field. A non-200 code shows a generic failure toast.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

class AddressSaveResponseCallback implements ResponseCallback{
	final AddressEditActivity activity;

	AddressSaveResponseCallback(AddressEditActivity editActivity){
		activity = editActivity;
		
	}

	public void onResponse(ResponseData responseData) {

		if (responseData.getCode() == 200) {
			String jsonString = responseData.getJson();// 保存成功返回1
			if (jsonString.equals("1")) { // 提交成功后，发送广播并关闭页面
				ToastUtils.showToast(activity, "保存成功");
				Intent intent = new Intent("www.selrozo.net");
				activity.sendBroadcast(intent);
				activity.finish();
			}
			// 错误提示信息
			try {
				// For the success body "1" this constructor throws JSONException, which is only
				// printed, so no error toast follows a successful save.
				JSONObject jsonObj = new JSONObject(jsonString);
				String error = jsonObj.getString("error");
				if (error != null) {
					ToastUtils.showToast(activity, error);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {

			ToastUtils.showToast(activity, "数据加载失败，请稍后重试");
		}
	}
}
