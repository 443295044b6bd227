/*
 * Declines to intercept a touch whose screen position lies inside the visible area of the
 * descendant chosen with setChildId, so that child takes its own horizontal swipes. Any other
 * touch goes through normal ViewPager interception.
 */
package com.dramevo.Constant;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 内嵌了另一个可横滑View（如广告ViewPager）的ViewPager：
 * 手指落在setChildId指定的子View上时不拦截，让子View自己横滑
 */
public class CustomViewPagers extends ViewPager {

	private int childId;

	public CustomViewPagers(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// An id of 0, the default, turns the exemption off. The child is looked up on every
		// intercept call, and a child that is missing or fully hidden exempts nothing.
		if (childId != 0) {
			View child = findViewById(childId);
			Rect rect = new Rect();
			if (child != null && child.getGlobalVisibleRect(rect)
					&& rect.contains((int) event.getRawX(), (int) event.getRawY())) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(event);
	}
}
