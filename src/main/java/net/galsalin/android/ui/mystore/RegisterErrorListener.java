/*
 * Handles a failed registration request by logging the Volley error with its stack trace and
 * showing a no-response toast; unlike the code error listener, it closes no dialog.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RegisterErrorListener implements ErrorListener{
	 final Mobile_phone_registeredActivity activity;
     RegisterErrorListener(Mobile_phone_registeredActivity activity){
     	this.activity = activity;
     }
	@Override
	public void onErrorResponse(VolleyError arg0) {
		Log.e("", arg0.getMessage(), arg0);
		Mobile_phone_registeredActivity.showToast("请求暂无响应！");
	}
	
}
