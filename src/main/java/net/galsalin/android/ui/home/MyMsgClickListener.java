/*
 * Opens MyMsgActivity only for a logged-in user; otherwise it shows a not-logged-in toast.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class MyMsgClickListener implements View.OnClickListener {
    final MsgActivity activity;

    MyMsgClickListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A login key that is null, empty or the text null counts as logged out. getLoginKey is
        // called again for each of these tests.
        if (activity.loginManager.getLoginKey()== null ||activity.loginManager.getLoginKey().equals("")|| activity.loginManager.getLoginKey().equals("null")) {
            Toast.makeText(activity, "您还没有登录!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, MyMsgActivity.class);
            activity.startActivity(intent);
        }
    }
}
