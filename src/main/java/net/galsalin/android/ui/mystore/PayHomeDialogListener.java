/*
 * Returns from the payment screen to MainActivity on the dialog click, clearing any screens
 * stacked above an existing MainActivity, and finishes PayMentWebAcivity.
 */
package net.galsalin.android.ui.mystore;

import android.content.DialogInterface;
import android.content.Intent;

import net.galsalin.android.MainActivity;

/**
 * 跳转至首页点击事件监听
 */
class PayHomeDialogListener implements DialogInterface.OnClickListener {
    final PayMentWebAcivity activity;

    PayHomeDialogListener(PayMentWebAcivity payMentWebAcivity) {
        this.activity = payMentWebAcivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setClass(this.activity, MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
