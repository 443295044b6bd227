/*
 * Turns the reply to an add-favorite request into a toast, after closing the activity's shared
 * loading dialog. It follows the same steps as the add-to-cart reply handler but has no login
 * redirect and no logging.
 */
package com.galsalin.android.ui.fenlei;

import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加收藏的请求结果回调
 * 作用：显示收藏成功或失败提示
 *
 */
class FavoriteResponseListener implements ResponseCallback{
	final Goodsdetailsx_Activity activity;
	FavoriteResponseListener(Goodsdetailsx_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData responseData) {
		//关闭加载框
		if(activity.progressDialog!=null){
			activity.progressDialog.dismiss();
			// Cleared after dismissing, so a later null check treats the dialog as already closed.
			activity.progressDialog = null;
		}
		if(responseData.getCode()==200){
			String result = responseData.getJson();
			// A plain "1" body shows the success toast; parsing it as JSON then fails, and the
			// catch absorbs the exception.
			if(result.equals("1")){
				Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
			}
			try {
				JSONObject jsonobject = new JSONObject(result);
				String resultState = jsonobject.getString("error");

				if(resultState!=null){
					// Any error text the server returns is shown exactly as received.
					Toast.makeText(activity, resultState, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else{
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}


	}
}
