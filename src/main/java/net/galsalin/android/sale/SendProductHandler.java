/*
 * Runs UI steps for the shipping screen from messages: 1 dismisses and 2 shows the static
 * loadingDialog, and 3 calls showResult.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

class SendProductHandler extends Handler {
		final Sale_SendProductStep2_Activity activity;

		SendProductHandler(Sale_SendProductStep2_Activity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 关闭等待框
			case 1:
				// loadingDialog is static and may not exist yet, so it is checked for null before
				// each use.
				if (Sale_SendProductStep2_Activity.loadingDialog != null) Sale_SendProductStep2_Activity.loadingDialog.dismiss();
				break;
			// 显示等待框
			case 2:
				if (Sale_SendProductStep2_Activity.loadingDialog != null) Sale_SendProductStep2_Activity.loadingDialog.show();
				break;
			// 显示结果
			case 3:
				activity.showResult();
				break;
			// Other message codes are ignored.
			default:
				break;
			}
		}
	}
