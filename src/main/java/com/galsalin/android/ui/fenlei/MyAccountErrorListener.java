/*
 * Handles a failed account request. It shows a failure toast through the activity's static
 * showToast, dismisses and clears the loading dialog, and logs the Volley error with an empty tag.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求失败监听
 * 
 * 
 */
class MyAccountErrorListener implements Response.ErrorListener {
	final My_account_Activity activity;

	MyAccountErrorListener(My_account_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		My_account_Activity.showToast("请求失败！");
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
		Log.e("", error.getMessage(), error);
	}
}
