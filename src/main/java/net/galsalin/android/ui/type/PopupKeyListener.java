/*
 * Closes the activity's popup when the back key goes down, and clears popupWindow so that later
 * checks find no popup.
 */
package net.galsalin.android.ui.type;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {

	final Goods_Type_Activity activity;

	PopupKeyListener(Goods_Type_Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (activity.popupWindow != null
						&& activity.popupWindow.isShowing()) {
					activity.popupWindow.dismiss();
					activity.popupWindow = null;
				}
			}
		}
		// Returning false leaves the key event unconsumed, so the normal back handling still runs.
		return false;
	}
}
