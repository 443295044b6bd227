/*
 * Swipe-to-refresh layout that ignores touches while a registered view group is scrolled more than
 * one pixel down, so scrolling that view back up does not start a refresh. With no view group set,
 * it behaves like its parent class.
 */
package net.galsalin.android.common;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 
 * 滑动刷新,解决滑动事件冲突
 * 
 */
public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {

	private ViewGroup viewGroup;

	public ScrollSwipeRefreshLayout(Context context) {
		super(context);
	}

	public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewGroup getViewGroup() {
		return viewGroup;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (viewGroup != null) {
			// Returning false declines the event, so the refresh gesture cannot start. Example:
			// scrollY 0 or 1 passes through, while 2 is refused.
			if (viewGroup.getScrollY() > 1) {// 此处1为偏移距离
				return false;
			}
			return super.onTouchEvent(e);
		} else
			return super.onTouchEvent(e);
	}

	public void setViewGroup(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
	}

}
