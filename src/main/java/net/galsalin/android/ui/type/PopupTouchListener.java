/*
 * Any touch dismisses a showing popup and clears popupWindow; returning false lets the touched
 * view still handle the event.
 */
package net.galsalin.android.ui.type;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {

	final Goods_Type_Activity activity;

	PopupTouchListener(Goods_Type_Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
		}
		return false;
	}
}
