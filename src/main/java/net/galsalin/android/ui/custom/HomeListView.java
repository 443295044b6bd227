/*
 * A ListView with fading edges turned off. It intercepts a touch only when the ListView would
 * intercept it and the gesture detector, driven by HomeListGestureListener, also reports the event
 * as handled.
 */
package net.galsalin.android.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

public class HomeListView extends ListView{
	Context context;
	ViewPager viewPager;
	
	public HomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Short-circuit: the detector sees only events the ListView already wants to intercept.
		return super.onInterceptTouchEvent(event) 
				&& gestureDetector.onTouchEvent(event);
	}
	
	/**
	 * 手势检测
	 */
	private GestureDetector gestureDetector = 
			new GestureDetector(new HomeListGestureListener(this));

	/**
	 * Supplies the pager whose current page a tap reports.
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}
}
