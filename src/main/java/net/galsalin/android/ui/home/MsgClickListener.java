/*
 * Starts ShopMsgActivity from the owning MsgActivity on each tap. Unlike MyMsgClickListener, it
 * passes no extras and does no login check.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

class MsgClickListener implements View.OnClickListener {
    final MsgActivity activity;

    MsgClickListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ShopMsgActivity.class);
        activity.startActivity(intent);
    }
}
