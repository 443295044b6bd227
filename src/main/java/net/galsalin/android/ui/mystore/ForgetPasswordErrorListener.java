/*
 * Handles a failed request on the forgot-password screen by logging the Volley error with its
 * stack trace and showing a toast that no response came.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ForgetPasswordErrorListener implements ErrorListener{
	final Mobile_phone_Forget_password_Activity activity;
    ForgetPasswordErrorListener(Mobile_phone_Forget_password_Activity activity){
    	this.activity = activity;
    }
	@Override
	public void onErrorResponse(VolleyError arg0) {
		Log.e("", arg0.getMessage(), arg0);
		Mobile_phone_Forget_password_Activity.showToast("请求暂无响应！");
	}

}
