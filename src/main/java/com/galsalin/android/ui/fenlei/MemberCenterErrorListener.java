/*
 * Handles a failed member center request. It shows a failure toast through the activity's static
 * showToast, dismisses and clears the activity's loading dialog, and logs the Volley error with an
 * empty tag.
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
class MemberCenterErrorListener implements Response.ErrorListener {
	final Member_Center_Activity activity;

	MemberCenterErrorListener(Member_Center_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Member_Center_Activity.showToast("请求失败！");
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			// Clearing the field lets any later null check treat the dialog as gone.
			activity.progressDialog = null;
		}
		Log.e("", error.getMessage(), error);
	}
}
