/*
 * Pager adapter whose pages are ready-made views from a list; the key object for each page is the
 * view itself, so isViewFromObject is an identity test.
 */
package com.dramevo.Fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter
        extends PagerAdapter {
    private List<View> views;
    final HomeFragment fragment;

    public ViewListPagerAdapter(HomeFragment homefragment, List list) {
        fragment = homefragment;
        views = list;
    }

    /**
     * Removes the view at the same index from the pager, reversing the add done in
     * instantiateItem.
     */
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView(views.get(i));
    }

    public int getCount() {
        if (views != null) {
            return views.size();
        } else {
            return 0;
        }
    }

    /**
     * A view can have only one parent, so the pager must have removed this view before it is added
     * again.
     */
    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView(views.get(i));
        return views.get(i);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
