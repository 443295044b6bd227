/*
 * Pages through a caller-given list of fragments in order. The page count and each page come
 * straight from that list, which is held by reference.
 */
package net.galsalin.android.mifinance.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 米金融服务的三个介绍页
 */
public class miFinanceFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public miFinanceFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
