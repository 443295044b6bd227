/*
 * Click listener for one of five home tabs. It paints that tab's label in the selected colour,
 * resets the other four labels to the normal colour, and then moves the pager to the matching
 * page. The colours come from the activity's selectedColor and normalColor fields, and the labels
 * are static fields of HomeNewsActivity.
 */
package com.dramevo.Fragment;

import android.view.View;

class TabColorClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values 0 to 4 match tabHome, tabPhone, tabComputer, tabOffice and
     * tabMother, in that order.
     */
    private int tabIndex;
    final HomeNewsActivity activity;

    public TabColorClickListener(HomeNewsActivity homenewsactivity, int i) {
        activity = homenewsactivity;
        tabIndex = 0;
        tabIndex = i;
    }

    public void onClick(View view) {
        // An index outside 0 to 4 changes no colours but is still passed to setCurrentItem.
        switch (tabIndex) {
            case 0:
                HomeNewsActivity.tabHome.setTextColor(activity.selectedColor);
                HomeNewsActivity.tabPhone.setTextColor(activity.normalColor);
                HomeNewsActivity.tabComputer.setTextColor(activity.normalColor);
                HomeNewsActivity.tabOffice.setTextColor(activity.normalColor);
                HomeNewsActivity.tabMother.setTextColor(activity.normalColor);
                break;

            case 1:
                HomeNewsActivity.tabPhone.setTextColor(activity.selectedColor);
                HomeNewsActivity.tabHome.setTextColor(activity.normalColor);
                HomeNewsActivity.tabComputer.setTextColor(activity.normalColor);
                HomeNewsActivity.tabOffice.setTextColor(activity.normalColor);
                HomeNewsActivity.tabMother.setTextColor(activity.normalColor);
                break;

            case 2:
                HomeNewsActivity.tabComputer.setTextColor(activity.selectedColor);
                HomeNewsActivity.tabHome.setTextColor(activity.normalColor);
                HomeNewsActivity.tabPhone.setTextColor(activity.normalColor);
                HomeNewsActivity.tabOffice.setTextColor(activity.normalColor);
                HomeNewsActivity.tabMother.setTextColor(activity.normalColor);
                break;

            case 3:
                HomeNewsActivity.tabOffice.setTextColor(activity.selectedColor);
                HomeNewsActivity.tabHome.setTextColor(activity.normalColor);
                HomeNewsActivity.tabPhone.setTextColor(activity.normalColor);
                HomeNewsActivity.tabComputer.setTextColor(activity.normalColor);
                HomeNewsActivity.tabMother.setTextColor(activity.normalColor);
                break;

            case 4:
                HomeNewsActivity.tabMother.setTextColor(activity.selectedColor);
                HomeNewsActivity.tabOffice.setTextColor(activity.normalColor);
                HomeNewsActivity.tabHome.setTextColor(activity.normalColor);
                HomeNewsActivity.tabPhone.setTextColor(activity.normalColor);
                HomeNewsActivity.tabComputer.setTextColor(activity.normalColor);
                break;
        }
        // ViewPager clamps the index to its page range. When the page actually changes, the pager
        // notifies its registered page-change listeners, so a listener that also colours the tabs
        // repaints them; for example, tabIndex 2 shows the third page and highlights tabComputer.
        activity.viewPager.setCurrentItem(tabIndex);
    }
}
