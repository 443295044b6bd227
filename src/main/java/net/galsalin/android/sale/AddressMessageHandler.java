/*
 * Turns message codes into UI actions on the thread the handler was created on, so background work
 * can post codes instead of touching views. Code 1 hides the progress dialog, 2 shows it and 3
 * shows the activity's toast.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

class AddressMessageHandler extends Handler {
	final Sale_Address_Activity activity;
	AddressMessageHandler(Sale_Address_Activity address_activity) {
		this.activity = address_activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// 取消进度条显示
				if (Sale_Address_Activity.progressDialog != null) Sale_Address_Activity.progressDialog.dismiss();
				break;

			case 2:
				// 显示进度条
				if (Sale_Address_Activity.progressDialog != null) Sale_Address_Activity.progressDialog.show();
				break;

			case 3:
				// 显示提示信息
				activity.showToast();
				break;
		}
	}
}
