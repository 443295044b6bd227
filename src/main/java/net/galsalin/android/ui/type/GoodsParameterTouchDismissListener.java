/*
 * Closes Good_parameter_Activity's menuPopup on any touch while it is showing and clears the
 * reference.
 */
package net.galsalin.android.ui.type;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener that dismisses the menu popup. */
class GoodsParameterTouchDismissListener implements View.OnTouchListener {
	final Good_parameter_Activity activity;

	GoodsParameterTouchDismissListener(Good_parameter_Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
			activity.menuPopup.dismiss();
			activity.menuPopup = null;
		}
		// Returning false leaves the touch unconsumed, so the touched view still handles it.
		return false;
	}
}
