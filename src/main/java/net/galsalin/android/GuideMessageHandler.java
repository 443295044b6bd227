/*
 * Runs the outcome codes that GuideStringCallback posts, on the thread the activity created it on.
 * Code 200 builds the guide pages from the fetched URLs, while 300 (no images) and 500 (bad reply)
 * open MainActivity on tab 0 and close the guide. Any other code only dismisses the dialog.
 */
package net.galsalin.android;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class GuideMessageHandler extends Handler {
	
	final GuideViewActivity activity;
	
	GuideMessageHandler(GuideViewActivity gva){
		this.activity = gva;
	}		
		@Override
		public void handleMessage(Message msg) {
			if(activity.loadingDialog != null){
				activity.loadingDialog.dismiss();
			}
			switch (msg.what) {
			case 200:
				activity.initPages();
				break;
			case 300:
			case 500:
				Intent intent = new Intent(activity, MainActivity.class);
				intent.putExtra("tab_id", 0);
				activity.startActivity(intent);
				activity.finish();
				break;
			
			default:
				break;
			}
		}
}
