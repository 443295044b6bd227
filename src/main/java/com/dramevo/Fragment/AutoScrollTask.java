/*
 * On each timer tick, posts an AutoScrollStep to the activity's UI thread, where the banner pager
 * is advanced.
 */
package com.dramevo.Fragment;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
    final MIFinancialActivity owner;

    AutoScrollTask(MIFinancialActivity mifinancialactivity) {
        owner = mifinancialactivity;
    }

    public void run() {
        owner.runOnUiThread(new AutoScrollStep(this));
    }
}
