package net.galsalin.android.ui.home;

import net.galsalin.android.http.ResponseCallback;
import net.galsalin.android.model.ResponseData;

class LogResponseListener implements ResponseCallback {
	final WebForActivity activity;
	LogResponseListener(WebForActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleData(ResponseData data) {
		if (data.getCode() == 200) {
			System.out.println(data.getJson());
		}
		
	}
}
