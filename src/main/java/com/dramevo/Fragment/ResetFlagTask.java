/*
 * Timer task that clears the static HomeNewsActivity.exitPressed flag when it fires; the stored
 * activity is not used.
 */
package com.dramevo.Fragment;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final HomeNewsActivity activity;

    ResetFlagTask(HomeNewsActivity homenewsactivity) {
        activity = homenewsactivity;
    }

    public void run() {
        HomeNewsActivity.exitPressed = false;
    }
}
