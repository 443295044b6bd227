/*
 * Intercepts a touch only when both ScrollView's own test and the gesture detector agree. On every
 * scroll change it reports the new vertical offset to the registered listener.
 */
package net.galsalin.android.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截竖直方向滑动的ScrollView，横向滑动留给子View（如广告ViewPager）；
 * 滚动时把纵向位置报告给OnIndexChangeListener
 */
public class VerticalScrollView extends ScrollView {

	private GestureDetector gestureDetector;
	private OnIndexChangeListener scrollListener;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new VerticalScrollGestureListener(this));
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && short-circuits, the detector only sees the events that ScrollView already
		// wants to intercept.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}

	public void setOnScrollListener(OnIndexChangeListener listener) {
		this.scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener is optional, so until setOnScrollListener is called, scroll changes report
		// nothing.
		if (scrollListener != null) {
			scrollListener.onIndexChanged(t);
		}
	}
}
