/*
 * Click listener that starts MsgActivity from the home activity with a plain intent; the clicked
 * view is not read.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.home.MsgActivity;

class MsgClickListener implements View.OnClickListener {
    final HomeNewsActivity activity;

    MsgClickListener(HomeNewsActivity homenewsactivity) {
        activity = homenewsactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, MsgActivity.class);
        activity.startActivity(intent);
    }
}
