/*
 * Closes Good_parameter_Activity's menuPopup when back is pressed while it is showing.
 */
package net.galsalin.android.ui.type;

import android.view.KeyEvent;
import android.view.View;

/** Key listener that dismisses the menu popup on the back key. */
class GoodsParameterKeyDismissListener implements View.OnKeyListener {
	final Good_parameter_Activity activity;

	GoodsParameterKeyDismissListener(Good_parameter_Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK && null != activity.menuPopup && activity.menuPopup.isShowing()) {
				activity.menuPopup.dismiss();
				// Clearing the reference makes later null checks treat the popup as gone.
				activity.menuPopup = null;
			}
		}
		// Returning false leaves the key event unconsumed, so normal back handling still runs.
		return false;
	}
}
