package com.galsalin.android.ui.fenlei;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two pages on top of each other (first child on top, second below): dragging the top page up far
 * enough shows the bottom page, dragging the bottom page down shows the top page again.
 */
public class DragLayout extends ViewGroup {
	View topView;
	View bottomView;
	private final ViewDragHelper dragHelper;
	private final GestureDetectorCompat gestureDetector;
	private int page = 1;

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, 10f, new DragCallback(this));
		gestureDetector = new GestureDetectorCompat(context, new ScrollDirectionDetector(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		topView = getChildAt(0);
		bottomView = getChildAt(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = page == 1 ? 0 : -getHeight();
		topView.layout(0, top, r - l, top + getHeight());
		bottomView.layout(0, top + getHeight(), r - l, top + 2 * getHeight());
	}

	/** Keeps the other page attached to the one being dragged. */
	void onViewMoved(int viewIndex, int top) {
		if (viewIndex == 1) {
			bottomView.offsetTopAndBottom(top + getHeight() - bottomView.getTop());
		} else {
			topView.offsetTopAndBottom(top - getHeight() - topView.getTop());
		}
	}

	/** Settles on the page the drag was heading for. */
	void onViewReleased(View view, float yvel) {
		if (view == topView && (yvel < -6000 || view.getTop() < -getHeight() / 8)) {
			page = 2;
		} else if (view == bottomView && (yvel > 6000 || view.getTop() > getHeight() / 8)) {
			page = 1;
		}
		int target = view == topView ? (page == 1 ? 0 : -getHeight()) : (page == 1 ? getHeight() : 0);
		if (dragHelper.smoothSlideViewTo(view, 0, target)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean vertical = gestureDetector.onTouchEvent(ev);
		return dragHelper.shouldInterceptTouchEvent(ev) && vertical;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		dragHelper.processTouchEvent(ev);
		return true;
	}
}
