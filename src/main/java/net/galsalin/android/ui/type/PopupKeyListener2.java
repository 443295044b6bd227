/*
 * Key listener that closes and clears the activity's popupWindow when Back is pressed. It acts on
 * ACTION_DOWN only, so one press is handled once.
 */
package net.galsalin.android.ui.type;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener2 implements View.OnKeyListener {

	final Goodsxiangxi_Activity	activity;

	PopupKeyListener2(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (null != activity.popupWindow && activity.popupWindow.isShowing()) {
					activity.popupWindow.dismiss();
					activity.popupWindow = null;
				}
			}
		}
		// Returning false leaves the key event unconsumed, so Back still reaches other handlers.
		return false;
	}
}
