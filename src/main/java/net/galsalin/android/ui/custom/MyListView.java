/*
 * Measures its height with an AT_MOST spec at the largest size a MeasureSpec can carry, so the
 * list reports the height of all its items.
 */
package net.galsalin.android.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView中的ListView：按全部条目的高度展开，不再自己滚动
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so shifting right by two gives the
		// largest size that still fits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
