/*
 * Leaves the payment screen for OrderListActivity when the dialog button is pressed, and finishes
 * PayMentWebAcivity afterwards.
 */
package net.galsalin.android.ui.mystore;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 跳转至订单列表页
 */
class PayExitDialogListener implements DialogInterface.OnClickListener {
    final PayMentWebAcivity activity;

    PayExitDialogListener(PayMentWebAcivity payMentWebAcivity) {
        this.activity = payMentWebAcivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setClass(this.activity, OrderListActivity.class);
        // With CLEAR_TOP, the screens stacked above an OrderListActivity already in the task are
        // closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
