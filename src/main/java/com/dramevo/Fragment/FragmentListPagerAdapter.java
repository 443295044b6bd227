/*
 * Pager adapter that serves fragments from the list given at construction, one page per element,
 * and gives no page titles.
 */
package com.dramevo.Fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List fragments;
    final HomeNewsActivity activity;

    public FragmentListPagerAdapter(HomeNewsActivity homenewsactivity, FragmentManager fragmentmanager, List list) {
        super(fragmentmanager);
        activity = homenewsactivity;
        fragments = list;
    }

    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing instead of failing.
        return fragments != null ? fragments.size() : 0;
    }

    public Fragment getItem(int i) {
        // Returns null for a null or empty list; with a non-empty list, i must lie within its
        // bounds.
        if (fragments == null || fragments.size() == 0)
            return null;
        else
            return (Fragment) fragments.get(i);
    }

    public CharSequence getPageTitle(int i) {
        return null;
    }
}
