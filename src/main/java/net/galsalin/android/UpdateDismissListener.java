/*
 * Cancel button of the update dialog. It dismisses the dialog passed to its constructor and takes
 * no other action, so no download starts.
 */
package net.galsalin.android;

import android.view.View;

import net.galsalin.android.ui.custom.dialog.UpdateDialog;

class UpdateDismissListener implements View.OnClickListener {

    final UpdateCheckListener outer;
    final UpdateDialog dialog;

    UpdateDismissListener(UpdateCheckListener updateCheckListener, UpdateDialog dialog) {
        this.outer = updateCheckListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
