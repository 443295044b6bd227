/*
 * Volley success listener for WebForActivity requests that discards the response body.
 */
package net.galsalin.android.ui.home;

import com.android.volley.Response;

class WebForStringListener implements Response.Listener<String> {
	final WebForActivity activity;
	WebForStringListener(WebForActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(String response) {

	}
}
