/*
 * On message 1, refreshes the store screen's list adapter and dismisses its progress dialog; other
 * codes are ignored. Messages run on the thread that built the handler.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;

//Mishop加载数据后更新UI
class MishopShowHandler extends Handler {

	final MishopShowActivity activity;

	MishopShowHandler(MishopShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 刷新列表并关闭加载对话框
			activity.adapter.notifyDataSetChanged();
			activity.progressDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
