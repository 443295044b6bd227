/*
 * Gesture listener for VerticalScrollView whose onScroll returns true only for moves strictly more
 * vertical than horizontal.
 */
package net.galsalin.android.ui.custom;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ScrollView手势识别器
 */
class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener{
	final VerticalScrollView scrollView;
	
	VerticalScrollGestureListener(VerticalScrollView scrollView){
		this.scrollView = scrollView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// The comparison is strict: equal distances such as 5 and 5 return false, unlike
		// HomeListGestureListener.
		if(Math.abs(distanceY) > Math.abs(distanceX)) {
			return true;
		}
		return false;
	}
	
}
