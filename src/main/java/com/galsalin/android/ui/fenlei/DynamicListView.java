/*
 * Pull-down and footer or bottom triggers go through refresh and more. These ask a listener only
 * when busy is false and store its boolean answer in busy, where it stays until finishRefresh or
 * finishLoadMore clears it. Because both use the one flag, a refresh cannot start during a
 * load-more, and the reverse.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks its refresh listener when pulled down at the top and its more listener
 * when its "加载更多" footer is tapped (or, with doMoreWhenBottom, when the bottom is reached).
 */
public class DynamicListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
	private ScrollInterceptor refreshListener;
	private ScrollInterceptor moreListener;
	/**
	 * Defaults to true, so reaching the end of the list calls more unless it is turned off.
	 */
	private boolean doMoreWhenBottom = true;
	private boolean busy;
	/**
	 * -1 marks a gesture that did not start with the first item visible.
	 */
	private float downY = -1;
	private final TextView footer;

	public DynamicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setText("加载更多");
		footer.setGravity(android.view.Gravity.CENTER);
		footer.setPadding(0, 20, 0, 20);
		footer.setOnClickListener(this);
		// The footer is added as a non-selectable footer with its own click listener.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setDoMoreWhenBottom(boolean doMoreWhenBottom) {
		this.doMoreWhenBottom = doMoreWhenBottom;
	}

	public void setOnRefreshListener(ScrollInterceptor listener) {
		refreshListener = listener;
	}

	public void setOnMoreListener(ScrollInterceptor listener) {
		moreListener = listener;
	}

	public void finishRefresh() {
		busy = false;
	}

	public void finishLoadMore() {
		busy = false;
		footer.setText("加载更多");
	}

	public void doneRefresh() {
		finishRefresh();
	}

	public void doneMore() {
		finishLoadMore();
	}

	/** Asks the refresh listener (as a pull-down does). */
	public void refresh() {
		if (!busy && refreshListener != null) {
			// A listener that returns true has started work and must later lead to finishRefresh;
			// returning false leaves the list free to ask again.
			busy = refreshListener.shouldInterceptScroll(this, true);
		}
	}

	/** Asks the more listener (as a tap on the footer does). */
	public void more() {
		if (!busy && moreListener != null) {
			// The footer text is set before the listener is asked, and finishLoadMore restores it.
			footer.setText("正在加载...");
			busy = moreListener.shouldInterceptScroll(this, false);
		}
	}

	@Override
	public void onClick(View v) {
		more();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a touch that starts while the first item is visible can become a
			// pull-to-refresh.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// A release more than 150 px below the down point counts as a pull: down at y=40 and
			// up at y=200 gives 160, so refresh runs.
			if (downY >= 0 && ev.getY() - downY > 150) {
				refresh();
			}
			downY = -1;
			break;
		}
		// The event is always passed on, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount includes the footer, so > 1 skips a list holding only the footer. For
		// example, first 8 plus visible 5 reaching a total of 13 triggers more, and busy stops the
		// repeated onScroll calls from asking again while a load runs.
		if (doMoreWhenBottom && totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			more();
		}
	}
}
