/*
 * Sizes the pager to the natural height of its current page instead of a fixed height.
 */
package net.galsalin.android.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

// 高度随当前页面内容变化的ViewPager
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);

	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Uses the child whose index equals the current item; if there is none, the normal measure
		// runs.
		View tab = this.getChildAt(this.getCurrentItem());

		if (tab != null) {

			// An unspecified height lets the page report its full content height, which is then
			// forced as the pager's exact height.
			tab.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,

			MeasureSpec.UNSPECIFIED));

			heightMeasureSpec = MeasureSpec.makeMeasureSpec(tab

			.getMeasuredHeight(), MeasureSpec.EXACTLY);

		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
