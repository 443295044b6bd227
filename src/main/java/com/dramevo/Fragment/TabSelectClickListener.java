/*
 * Switches the app's tab host to tab index 1 and checks the category tab control; the clicked view
 * is not read.
 */
package com.dramevo.Fragment;

import android.view.View;

class TabSelectClickListener implements View.OnClickListener {
    final HomeNewsActivity activity;

    TabSelectClickListener(HomeNewsActivity homenewsactivity) {
        activity = homenewsactivity;
    }

    public void onClick(View view) {
        activity.app.getTabHost().setCurrentTab(1);
        activity.app.getCategoryTab().setChecked(true);
    }
}
