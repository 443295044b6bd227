/*
 * Closes the bonus dialog and reports that no bonus is used, passing false, empty id strings and a
 * price of "0.00".
 */
package net.galsalin.android.ui.type;

import android.view.View;

class NoBonusClickListener implements View.OnClickListener {
    final BonusDialog dialog;

    NoBonusClickListener(BonusDialog bonusDialog) {
        this.dialog = bonusDialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        dialog.listener.onClick(false, "", "", "0.00");
    }
}
