/*
 * Supplies five fixed pages to a ViewPager, in this order: home, telephone, min-index, goods and
 * department fragments.
 */
package net.galsalin.android.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Each fragment is created once with the adapter, so getItem returns the same instance for a
     * given position.
     */
    Fragment[] pages = {new HomePageFragment(), new TelephoneFragment(), new MinIndexFragment(), new GoodsFragment(),new DepartmentFragment()};
    List<Fragment> fragmentList = new ArrayList<Fragment>();

    public HomePagerAdapter(FragmentManager fm,List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Fragment getItem(int arg0) {
        // Valid positions are 0 to 4; any other position throws ArrayIndexOutOfBoundsException.
        return pages[arg0];
    }
}
