package net.galsalin.android.ui.type;

import android.annotation.SuppressLint;
import android.view.View;

/** Click listener for the confirm button of GiftCardDialog. */
class GiftCardConfirmListener implements View.OnClickListener {
	final GiftCardDialog dialog;

	GiftCardConfirmListener(GiftCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// Same path as any confirm: totals are rebuilt from selectedIds.
		dialog.confirmSelection();
	}
}
