/*
 * Does the same navigation as PayExitDialogListener: on the dialog click it opens
 * OrderListActivity with CLEAR_TOP and finishes the payment screen.
 */
package net.galsalin.android.ui.mystore;

import android.content.DialogInterface;
import android.content.Intent;

class PayExitDialogListenerAlt implements DialogInterface.OnClickListener {
    final PayMentWebAcivity activity;

    PayExitDialogListenerAlt(PayMentWebAcivity payMentWebAcivity) {
        this.activity = payMentWebAcivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setClass(this.activity, OrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // finish runs after startActivity, so the payment screen is closed even when no
        // OrderListActivity was below it.
        activity.finish();
    }
}
