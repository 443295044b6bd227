/*
 * A ScrollView that hands a gesture to its parent when the gesture begins with the content
 * scrolled to the bottom and the finger then moves up more than 2 pixels; otherwise it asks the
 * parent not to intercept. Here the atTop flag records the bottom state.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustScrollView extends ScrollView {

	public CustScrollView(Context context) {
		this(context, null);
	}

	public CustScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	boolean atTop = true;
	// down的时候的y值
	float downY = 0;
	// 是否拦截滑动事件
	boolean intercept = true;

	/**
	 * Stays -1 until the first scroll change stores computeVerticalScrollRange once; until then no
	 * down event counts as at the bottom.
	 */
	int scrollRange = -1;
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getRawY();
			intercept = true;
			// 判断是否已经滑到底部
			if (scrollRange > 0 && this.getScrollY() + this.getMeasuredHeight() >= scrollRange - 2) {
				atTop = true;
			} else {
				atTop = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (!intercept) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
			if (atTop) {
				// Positive when the finger moves up, e.g. down at 500 and a move at 496 give 4.
				float dY = downY - event.getRawY();
				// 在底部向上滑动超过2像素时交给父控件处理
				if (dY > 2) {
					intercept = false;
					getParent().requestDisallowInterceptTouchEvent(false);
					return false;
				}
			}
		}
		getParent().requestDisallowInterceptTouchEvent(intercept);
		
 
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (scrollRange < 0) {// 只获取一次。
			scrollRange = computeVerticalScrollRange();
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
