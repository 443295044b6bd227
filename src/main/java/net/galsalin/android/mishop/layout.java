/*
 * A LinearLayout that measures its children with an almost unbounded height, so it reports the
 * full height its content needs rather than the height its parent offers; width is passed through
 * unchanged.
 */
package net.galsalin.android.mishop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class layout extends LinearLayout {

	public layout(Context context) {
		super(context);
	}

	public layout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public layout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The shift by 2 keeps the size clear of the MeasureSpec's two high mode bits, and AT_MOST
	 * lets children take any height up to it.
	 */
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Lets the layout grow to the full height of its content
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
