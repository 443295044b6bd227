/*
 * Keeps the home category tabs in step with the content ViewPager. While a page scrolls it slides
 * the tabLine indicator by changing its left margin; when a page settles it stores the index in
 * touchSlop, sizes the pager to that page's measured height and colours the matching tab red.
 * onPageScrolled reads touchSlop as the last selected page, so its branches depend on
 * onPageSelected having run.
 */
package net.galsalin.android.ui.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class NewHomePageChangeListener implements OnPageChangeListener {
	final NewHomeActivity activity;

	NewHomePageChangeListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// With settled page s, drag offset f and w = bannerWidth, a drag toward the next page
		// (position == s) gives (w/7)*f + (s+1)*(w/7), and a drag back (position == s-1) gives
		// -(1-f)*(w/7) + (s+1)*(w/7); each tab slot is one seventh of w, shifted by one slot.
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) activity.tabLine
				.getLayoutParams();
		if (activity.touchSlop == 0 && position == 0) {
			// Example: w = 700, s = 0, f = 0.5 gives 50 + 100 = 150, halfway between slot one at
			// 100 and slot two at 200.
			ll.leftMargin = (int) ((activity.bannerWidth * 1.0 / 7) * positionOffset
					+ (activity.touchSlop + 1) * (activity.bannerWidth / 7));
		} else if (activity.touchSlop == 1 && position == 0) {
			// Example: w = 700, s = 1, position 0, f = 0.25 gives -75 + 200 = 125, a quarter of
			// the way back from slot two at 200.
			ll.leftMargin = (int) (-(1 - positionOffset)
					* (activity.bannerWidth * 1.0 / 7) + (activity.touchSlop + 1)
					* (activity.bannerWidth / 7));
		} else if (activity.touchSlop == 1 && position == 1) {
			ll.leftMargin = (int) ((activity.bannerWidth * 1.0 / 7) * positionOffset
					+ (activity.touchSlop + 1) * (activity.bannerWidth / 7));
		} else if (activity.touchSlop == 2 && position == 1) {
			ll.leftMargin = (int) (-(1 - positionOffset)
					* (activity.bannerWidth * 1.0 / 7) + (activity.touchSlop + 1)
					* (activity.bannerWidth / 7));
		} else if (activity.touchSlop == 2 && position == 2) {
			ll.leftMargin = (int) ((activity.bannerWidth * 1.0 / 7) * positionOffset
					+ (activity.touchSlop + 1) * (activity.bannerWidth / 7));
		} else if (activity.touchSlop == 3 && position == 2) {
			ll.leftMargin = (int) (-(1 - positionOffset)
					* (activity.bannerWidth * 1.0 / 7) + (activity.touchSlop + 1)
					* (activity.bannerWidth / 7));
		} else if (activity.touchSlop == 3 && position == 3) {
			ll.leftMargin = (int) ((activity.bannerWidth * 1.0 / 7) * positionOffset
					+ (activity.touchSlop + 1) * (activity.bannerWidth / 7));
		} else if (activity.touchSlop == 4 && position == 3) {
			ll.leftMargin = (int) (-(1 - positionOffset)
					* (activity.bannerWidth * 1.0 / 7) + (activity.touchSlop + 1)
					* (activity.bannerWidth / 7));
		} else if (activity.touchSlop == 4 && position == 4) {
		} else if (activity.touchSlop == 5 && position == 4) {
		} else if (activity.touchSlop == 5 && position == 5) {
			// For selected pages 4 and 5 the margin is left as it is; dragging on from page 5
			// jumps the pager back to page 0 with the home tab coloured.
			activity.resetTabColors();
			activity.tabHome.setTextColor(0xffff0000);
			activity.viewPager.setCurrentItem(0);
		}
		// The params are written back on every scroll callback, including branches that left them
		// unchanged.
		activity.tabLine.setLayoutParams(ll);
	}

	@Override
	public void onPageSelected(int position) {
		// touchSlop keeps the selected index for the onPageScrolled calls that follow.
		activity.touchSlop = position;
		Log.e("setH", "--------**/**" + position);

		// 当前选中的项
		if (activity.pagerAdapter.getItem(position) != null) {
			// 当前选中的高度
			int height = activity.pagerAdapter.getItem(position).getView()
					.getMeasuredHeight();

			// The pager height is set to the selected fragment view's measured height, so the
			// pager matches that page.
			ViewGroup.LayoutParams ll = (LinearLayout.LayoutParams) activity.viewPager
					.getLayoutParams();
			ll.height = height;
			activity.viewPager.setLayoutParams(ll);
			Log.e("setH", height + "**/**" + position);
		}
		// All tabs are reset first, so exactly one tab is red for positions 0 to 4 and none for
		// any other position.
		activity.resetTabColors();
		switch (position) {
		case 0:
			activity.tabHome.setTextColor(0xffff0000);
			break;
		case 1:
			activity.tabPhone.setTextColor(0xffff0000);
			break;
		case 2:
			activity.tabComputer.setTextColor(0xffff0000);
			break;
		case 3:
			activity.tabFoods.setTextColor(0xffff0000);
			break;
		case 4:
			activity.tabDepartment.setTextColor(0xffff0000);
			break;
		}

	}

}
