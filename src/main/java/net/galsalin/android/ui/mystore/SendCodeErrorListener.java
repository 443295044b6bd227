/*
 * Handles a failed request on the forgot-password screen by showing a code-request failure toast
 * and logging the Volley error; no dialog is closed.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SendCodeErrorListener implements ErrorListener{
	final Mobile_phone_Forget_password_Activity activity;
    SendCodeErrorListener(Mobile_phone_Forget_password_Activity activity){
    	this.activity = activity;
    }
	@Override
	public void onErrorResponse(VolleyError error) {
		Mobile_phone_Forget_password_Activity.showToast("验证码请求失败！");
		 Log.e("", error.getMessage(), error);
	}

}
