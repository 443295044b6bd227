/*
 * Handles the button on the payment-failure dialog by returning to OrderListActivity and finishing
 * the payment screen held by the owning PayResultHandler.
 */
package net.galsalin.android.ui.mystore;

import android.content.DialogInterface;
import android.content.Intent;

class PayErrorDialogListener implements DialogInterface.OnClickListener {

    PayErrorDialogListener(PayResultHandler payResultHandler) {
        this.handler = payResultHandler;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setClass(this.handler.activity, OrderListActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an existing
        // OrderListActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.handler.activity.startActivity(intent);
        this.handler.activity.finish();
    }

    final PayResultHandler handler;
}
