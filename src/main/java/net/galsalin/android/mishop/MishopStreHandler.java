/*
 * On message 1, refreshes the goods street adapter and dismisses the loading dialog; other codes
 * do nothing. Messages run on the thread that built the handler.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;

// MishopStre界面Handler
class MishopStreHandler extends Handler {

	final MishopStre activity;

	MishopStreHandler(MishopStre activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 刷新商品列表并关闭加载对话框
			activity.adapter.notifyDataSetChanged();
			activity.dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
