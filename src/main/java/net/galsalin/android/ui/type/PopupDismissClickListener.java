/*
 * On click, closes and discards Goods_dianpu_Activity's popup and empties
 * dianpufenlei_linearlayout, doing nothing when no popup is showing. Setting popupwindow_test to
 * null marks the popup as gone for later checks.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

	final Goods_dianpu_Activity activity;
	
	PopupDismissClickListener(Goods_dianpu_Activity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.popupwindow_test != null && activity.popupwindow_test.isShowing()) {
			activity.popupwindow_test.dismiss();
			activity.popupwindow_test = null;
			activity.dianpufenlei_linearlayout.removeAllViews();
		}
	}

}
