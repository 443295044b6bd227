/*
 * Confirm button: hands the click to HongbaoDialog.confirm, which sums the selection, reports it,
 * and then closes or warns.
 */
package net.galsalin.android.ui.type;

import android.annotation.SuppressLint;
import android.view.View;

class HongbaoConfirmListener implements View.OnClickListener {

    final HongbaoDialog dialog;

    HongbaoConfirmListener(HongbaoDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("NewApi")
	@Override
    public void onClick(View view) {
        dialog.confirm();
    }
}
