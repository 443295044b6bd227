/*
 * Page-change listener for the home pager that slides a cursor view under the newly selected tab
 * and recolours the five tab labels. Only page selection is handled, while the scroll and
 * scroll-state callbacks are empty. It reads and writes the activity's currentIndex, which holds
 * the last selected page and serves as the start point of the next slide.
 */
package com.dramevo.Fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeNewsActivity activity;
    /**
     * Distance in pixels that the cursor moves per tab. It is computed once from cursorOffset plus
     * cursorWidth, so both must be set before this listener is built, and later changes to them
     * are not picked up.
     */
    int pageWidth;

    public TabPageChangeListener(HomeNewsActivity homenewsactivity) {
        this.activity = homenewsactivity;
        pageWidth = activity.cursorOffset + activity.cursorWidth;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        // slide the cursor from the previous tab to the selected one
        Animation animation = new TranslateAnimation(pageWidth * activity.currentIndex, pageWidth * i, 0.0F, 0.0F);
        // currentIndex is updated only after the animation is built, because the start x uses the
        // old value; for example, going from page 1 to page 3 with pageWidth 120 animates x from
        // 120 to 360.
        activity.currentIndex = i;
        // setFillAfter keeps the cursor at its end position after the 300 ms slide instead of
        // snapping back.
        animation.setFillAfter(true);
        animation.setDuration(300L);
        activity.cursor.startAnimation(animation);
        // A page outside 0 to 4 still moves the cursor but leaves the label colours as they were.
        switch (i) {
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
                HomeNewsActivity.tabComputer.setTextColor(activity.normalColor);
                HomeNewsActivity.tabHome.setTextColor(activity.normalColor);
                HomeNewsActivity.tabPhone.setTextColor(activity.normalColor);
                HomeNewsActivity.tabMother.setTextColor(activity.normalColor);
                break;

            case 4:
                HomeNewsActivity.tabMother.setTextColor(activity.selectedColor);
                HomeNewsActivity.tabOffice.setTextColor(activity.normalColor);
                HomeNewsActivity.tabComputer.setTextColor(activity.normalColor);
                HomeNewsActivity.tabHome.setTextColor(activity.normalColor);
                HomeNewsActivity.tabPhone.setTextColor(activity.normalColor);
                break;
        }
    }
}
