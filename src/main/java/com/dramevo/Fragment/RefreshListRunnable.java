/*
 * Clears the activity's pointLayout and then rebuilds the banner from the stored items, so the
 * rebuild starts from an empty pointLayout.
 */
package com.dramevo.Fragment;

import java.util.ArrayList;

class RefreshListRunnable implements Runnable {
    final ArrayList items;
    final MIFinancialActivity owner;

    RefreshListRunnable(MIFinancialActivity mifinancialactivity, ArrayList arraylist) {
        owner = mifinancialactivity;
        items = arraylist;
    }

    public void run() {
        owner.pointLayout.removeAllViews();
        owner.showBanner(items);
    }
}
