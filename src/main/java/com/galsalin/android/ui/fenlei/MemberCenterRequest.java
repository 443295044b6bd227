/*
 * A Volley StringRequest that also keeps a reference to the member center activity; the method,
 * URL and both listeners go straight to StringRequest, and no other behaviour is added.
 */
package com.galsalin.android.ui.fenlei;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * 请求对象
 * 
 * 
 */
 class MemberCenterRequest extends StringRequest {
	final Member_Center_Activity activity;

	MemberCenterRequest(Member_Center_Activity activity, int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
}
