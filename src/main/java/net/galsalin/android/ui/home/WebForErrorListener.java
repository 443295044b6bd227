/*
 * Volley error listener for WebForActivity requests that ignores each error, so a failed request
 * has no visible effect.
 */
package net.galsalin.android.ui.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WebForErrorListener implements Response.ErrorListener{
	final WebForActivity activity;
	WebForErrorListener(WebForActivity activity){
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
}
