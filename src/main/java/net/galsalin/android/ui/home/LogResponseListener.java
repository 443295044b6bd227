/*
 * Callback for a WebForActivity logging request: on a 200 response it prints the returned JSON to
 * standard output, and otherwise it does nothing.
 */
package net.galsalin.android.ui.home;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

class LogResponseListener implements ResponseCallback {
	final WebForActivity activity;
	LogResponseListener(WebForActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			System.out.println(data.getJson());
		}
		
	}
}
