/*
 * Tells PullToRefreshLayout when this ScrollView sits at either end of its content.
 */
package com.dramevo.Constant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * PullToRefreshLayout中可拉动的ScrollView：在顶部时可下拉刷新，滚到底部时可上拉加载
 */
public class PullableScrollView extends ScrollView {

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean canPullDown() {
		return getScrollY() == 0;
	}

	public boolean canPullUp() {
		// True when empty or scrolled to the bottom. A 1500px child in a 1000px view needs scrollY
		// of at least 500, and content shorter than the view always qualifies.
		return getChildCount() == 0
				|| getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
	}
}
