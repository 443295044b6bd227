/*
 * A Volley StringRequest for the account screen that keeps a reference to the account activity and
 * forwards the method, URL and both listeners to StringRequest.
 */
package com.galsalin.android.ui.fenlei;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * 请求对象
 * 
 * 
 */
class MyAccountRequest extends StringRequest {
	final My_account_Activity activity;

	MyAccountRequest(My_account_Activity activity, int method, String url,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
}
