/*
 * Touch listener that closes and nulls the activity's popupWindow on any touch while it shows.
 */
package net.galsalin.android.ui.type;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener2 implements View.OnTouchListener {

	final Goodsxiangxi_Activity	activity;

	PopupTouchListener2(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (null != activity.popupWindow && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
		}
		// Returning false leaves the touch to the view's normal handling.
		return false;
	}

}
