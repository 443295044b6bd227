/*
 * On message 1, dismisses the search screen's progress dialog; StoreSearchResponseHandler sends
 * code 1 when a search ends.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;

// 请求下载数据后更新UI
class SearchHandler extends Handler {

	final MishopSearchActivity activity;

	SearchHandler(MishopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
