/*
 * Handles a failed membership rules request. It dismisses the loading dialog if one exists, logs
 * the Volley error under TAG, and shows the error message followed by 获取失败 as a toast.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求失败监听
 * 
 * 
 */
class MembershipRulesErrorListener implements Response.ErrorListener {
	final Membership_rules_Activity activity;

	MembershipRulesErrorListener(Membership_rules_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		Log.e("TAG", error.getMessage(), error);
		Toast.makeText(activity, error.getMessage() + "获取失败",
				Toast.LENGTH_SHORT).show();
	}
}
