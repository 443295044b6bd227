package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;

/**
 * Shows or hides the progress dialog and updates the freight text of
 * GoodsDetailsActivity.
 */
class GoodsDetailsHandler extends Handler {

	final GoodsDetailsActivity activity;

	GoodsDetailsHandler(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Codes: 200 sets the freight text, 1 hides the progress dialog, 2 shows it; other
			// codes are ignored.
			case 200:
				activity.freightText.setText("运费：" + activity.calcData);
				break;
			case 1:
				activity.progressDialog.dismiss();
				break;
			case 2:
				activity.progressDialog.show();
				break;
		}
	}
}
