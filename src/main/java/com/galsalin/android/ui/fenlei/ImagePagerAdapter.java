/*
 * Supplies the fragment's product image views to a ViewPager. The count is read from
 * fragment.imageViews on each call, and the page at a position is that list's view at the same
 * index. No pager state is saved or restored.
 */
package com.galsalin.android.ui.fenlei;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager over fragment.imageViews. Each page's key object is the page view itself.
 */
class ImagePagerAdapter extends PagerAdapter {
    final GoodsDetailFragment fragment;

    ImagePagerAdapter(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Because the key object is the view, it can be removed from the container directly.
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public int getCount() {
        return fragment.imageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        // Any exception from addView, for example a view that already has a parent, is ignored,
        // and the same view is still returned as the key.
        try {
            ((ViewPager) arg0).addView((View) fragment.imageViews.get(arg1));
        } catch (Exception e) {

        }
        return fragment.imageViews.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }

}
