/*
 * Lays every adapter item out in one row, shifted left by currentX. It scrolls by changing
 * currentX and requesting a new layout, not by calling scrollTo. Touches reach the children first
 * and then a GestureDetector, whose listener drags the row, starts Scroller flings and turns taps
 * into item clicks. A fling advances only inside onLayout, which keeps posting layout requests
 * until the Scroller finishes.
 */
package com.dramevo.Constant;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向滚动的列表：条目由ListAdapter给出，从左到右排列，可拖动、甩动，点击条目通知OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Scroll offset in pixels, kept between 0 and maxX.
	 */
	private int currentX;
	/**
	 * Farthest scroll: total child width minus this view's width, never below 0. It stays 0 until
	 * the first layout, so any scroll before then is pinned at 0.
	 */
	private int maxX;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Dropping every child makes the next onMeasure inflate all items again from the
			// adapter.
			removeAllViewsInLayout();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// Stops a running fling so a new touch catches the row. Returning true lets
			// dispatchTouchEvent report the down as handled, so the rest of the gesture reaches
			// this view.
			scroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (getParent() != null) {
				// Keeps ancestors, such as a vertical scroller, from taking over the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// distanceX is the previous position minus the new one, so a finger moving left gives
			// a positive value and raises currentX.
			scrollToX(currentX + (int) distanceX);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Velocity is negated because moving the finger right must lower currentX. The fling
			// is bounded to 0..maxX, and onLayout applies each step.
			scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			Rect rect = new Rect();
			// The child index doubles as the adapter position. This holds because onMeasure adds
			// every item in adapter order starting at index 0.
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.getHitRect(rect);
				if (rect.contains((int) e.getX(), (int) e.getY())) {
					performItemClick(child, i, adapter.getItemId(i));
					return true;
				}
			}
			return false;
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering stops the old adapter's changes from clearing this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// A new adapter starts at the left edge with no fling running.
		currentX = 0;
		scroller.forceFinished(true);
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// Selection is not supported: no view is reported, and setSelection does nothing.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void scrollToX(int x) {
		// Example: with maxX 400, x = -20 gives 0 and x = 450 gives 400.
		currentX = Math.max(0, Math.min(x, maxX));
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are created only when none exist, all at once and with null convertViews. A
		// data change clears them so they are rebuilt here.
		if (adapter != null && getChildCount() == 0) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// Items without layout params take their own width and the full height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
			}
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// Children get the exact height when the parent fixes it. Otherwise they measure at their
		// natural height, and the tallest one sets this view's height.
		int childHeightSpec = heightMode == MeasureSpec.EXACTLY ? heightMeasureSpec
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int maxChildHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// A positive layout width is used exactly. WRAP_CONTENT and MATCH_PARENT both fall
			// back to the child's natural width.
			int childWidthSpec = child.getLayoutParams().width > 0
					? MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, childHeightSpec);
			maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
		}
		// The width is always the size the parent offered.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
						: resolveSize(maxChildHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// computeScrollOffset returns true while a fling runs and moves the Scroller to its
		// current position.
		if (scroller.computeScrollOffset()) {
			currentX = Math.max(0, Math.min(scroller.getCurrX(), maxX));
		}
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x - currentX, 0, x - currentX + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Example: five 200px children in a 720px-wide view give 1000 - 720 = 280.
		maxX = Math.max(0, x - (right - left));
		if (!scroller.isFinished()) {
			// Requesting another layout keeps advancing the fling on later passes until the
			// Scroller is finished.
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children see the event first. |= still runs the detector when they handle it, so drags
		// and taps over children are recognized.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}
}
