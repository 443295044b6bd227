package net.galsalin.android.ui.type;

import android.view.View;

import java.util.HashMap;

/** Click listener for the "don't use" button of GiftCardDialog. */
class GiftCardUnuseListener implements View.OnClickListener {
	final GiftCardDialog dialog;

	GiftCardUnuseListener(GiftCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The callback gets the old map before it is replaced below.
		dialog.dismiss();
		dialog.callback.onClick(false, dialog.checkedMap, null, "0.00");
		// The caller keeps the old map; this dialog starts over empty.
		dialog.checkedMap = new HashMap<String, Boolean>();//不使用重新取值
		dialog.totalValue = 0.00;
	}
}
