/*
 * A WebView that yields a gesture to its parent when the gesture starts with the page scrolled to
 * the top and the finger moves down more than 2 pixels; otherwise it keeps the parent from
 * intercepting so the page scrolls itself. The flags set on ACTION_DOWN decide each later move.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustWebView extends WebView {

	public CustWebView(Context context) {
		this(context, null);
	}

	public CustWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 
	}

	boolean atTop = true;

	// down的时候的y值
	float downY = 0;

	// 是否拦截滑动事件
	boolean intercept = true;

	/*
	 * 判断当前Web View是否已经滑到顶部。
	 */
	private boolean isAtTop() {
		if (getScrollY() == 0) {
			return true;
		}
		return false;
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
				// Once released, every further move of this gesture is refused and the parent
				// stays free to intercept until the next down resets intercept.
				return false;
			}
			if (atTop) {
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
