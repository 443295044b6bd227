/*
 * A ListView that releases a gesture to its parent when the touch begins with the list at its top
 * and the finger moves down more than 2 pixels; in every other case it asks the parent not to
 * intercept. The start y and the top and intercept flags are captured on ACTION_DOWN and steer
 * each later move.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CustListView extends ListView {
	public CustListView(Context context) {
		this(context, null);
	}

	public CustListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	boolean atTop = true;

	// down的时候的y值
	float downY = 0;

	// 是否拦截滑动事件
	boolean intercept = true;

	/*
	 * 这是判断当前List View是否已经滑到顶部，通过list view的第一个元素距离父边距的位置，来判断是否滑到顶部了
	 */
	private boolean isAtTop() {
		// An empty list counts as the top; otherwise the first adapter item must be visible and
		// the first child's top must be within 2 pixels of getTop, e.g. 0 and 1 pass, 0 and 2 do
		// not.
		return getChildCount() == 0
				|| (getFirstVisiblePosition() == 0 && Math
						.abs(getChildAt(0).getTop() - getTop()) < 2);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getRawY();
			intercept = true;
			atTop = isAtTop();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (!intercept) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
			if (atTop) {
				// Raw screen coordinates are used, e.g. down at 300 and a move at 303 give 3,
				// which releases the gesture.
				float dY = event.getRawY() - downY;
				// 在顶部向下滑动超过2像素时交给父控件处理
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
}
