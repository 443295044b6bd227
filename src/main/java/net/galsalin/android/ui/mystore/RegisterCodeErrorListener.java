/*
 * Handles a failed registration code request by first closing the loading dialog, so it does not
 * stay on screen, then showing a failure toast and logging the error.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RegisterCodeErrorListener implements ErrorListener{
	 final Mobile_phone_registeredActivity activity;

     RegisterCodeErrorListener(Mobile_phone_registeredActivity activity){
     this.activity = activity;
     }
	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.loadingDialog.dismiss();
		Mobile_phone_registeredActivity.showToast("验证码请求失败！");
		 Log.e("", arg0.getMessage(), arg0);
	}

}
