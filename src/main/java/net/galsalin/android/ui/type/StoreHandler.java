/*
 * Turns message codes into UI feedback on Goods_dianpu_Activity after dismissing the loading
 * dialog: 200 calls demo, 2 shows a poor-network toast, 4 shows activity.error and 3 shows a
 * load-failure toast.
 */
package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class StoreHandler extends Handler {
	final Goods_dianpu_Activity activity;

	StoreHandler(Goods_dianpu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		// 显示分类
		case 200:
			activity.demo();
			break;
		case 2:
			Toast.makeText(activity, "网络状态不太好哦，亲~~", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(activity, activity.error, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// The dialog was already dismissed above, so code 1 has no further effect.
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			break;
		}
	}
}
