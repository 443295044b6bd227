/*
 * Moves its content with the finger by keeping a pull offset and placing header, content and
 * footer from it in onLayout, while a small state machine sets their labels. Moves are tracked
 * only in INIT and the two release states. A release past the bar height fires the listener and
 * holds the bar open until refreshFinish or loadMoreFinish shows the result and enters DONE.
 * hideRunnable then returns everything to INIT after DONE_DELAY.
 */
package com.dramevo.Constant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的布局。布局文件里只放一个可拉动的子View（通常是PullableScrollView），
 * 头部和尾部由本布局自己加上。拉过头部（尾部）的高度松手即刷新（加载），
 * 通过PullRefreshListener通知；处理完后调用refreshFinish或loadMoreFinish
 */
public class PullToRefreshLayout extends FrameLayout {

	/**
	 * Result codes for the finish methods; any value other than SUCCEED shows the failure text.
	 */
	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	/**
	 * While REFRESHING, LOADING or DONE, moves no longer change the offsets, so the bar stays put
	 * until hideRunnable runs.
	 */
	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int RELEASE_TO_LOAD = 3;
	private static final int LOADING = 4;
	private static final int DONE = 5;

	// 手指移动距离与拉动距离之比
	private static final float RATIO = 2;
	// 显示刷新（加载）结果的时间，单位ms
	private static final int DONE_DELAY = 1000;

	private int state = INIT;
	private PullRefreshListener listener;

	private View pullableView;
	private final View headView;
	private final TextView headText;
	private final ProgressBar headProgress;
	private final View loadmoreView;
	private final TextView loadmoreText;
	private final ProgressBar loadmoreProgress;

	/**
	 * pullDownY is never below 0, pullUpY is never above 0, and at most one is nonzero: a pull up
	 * starts only while pullDownY is 0, and a pull down only while pullUpY is 0.
	 */
	private float pullDownY;
	private float pullUpY;
	private float lastY;

	/**
	 * The finish methods cancel any pending run before posting, so only the latest finish
	 * schedules the collapse.
	 */
	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			pullDownY = 0;
			pullUpY = 0;
			changeState(INIT);
			requestLayout();
		}
	};

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		headText = new TextView(context);
		headProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headView = createStateView(context, headProgress, headText);
		loadmoreText = new TextView(context);
		loadmoreProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		loadmoreView = createStateView(context, loadmoreProgress, loadmoreText);
		changeState(INIT);
	}

	private View createStateView(Context context, ProgressBar progress, TextView text) {
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.addView(progress);
		// Both bars are 60dp tall, and that height is also the release threshold. At density 2.0
		// the finger must travel more than 240px, because RATIO halves the movement.
		text.setPadding((int) (10 * getResources().getDisplayMetrics().density), 0, 0, 0);
		layout.addView(text);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (60 * getResources().getDisplayMetrics().density)));
		return layout;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child 0 must be read before the header and footer are added, since they are appended
		// after it.
		pullableView = getChildAt(0);
		addView(headView);
		addView(loadmoreView);
	}

	public void setOnRefreshListener(PullRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * 结束刷新：显示结果（SUCCEED或FAIL）片刻后收起头部
	 */
	public void refreshFinish(int result) {
		headProgress.setVisibility(View.GONE);
		headText.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
		state = DONE;
		removeCallbacks(hideRunnable);
		postDelayed(hideRunnable, DONE_DELAY);
	}

	/**
	 * 结束加载：显示结果（SUCCEED或FAIL）片刻后收起尾部
	 */
	public void loadMoreFinish(int result) {
		loadmoreProgress.setVisibility(View.GONE);
		loadmoreText.setText(result == SUCCEED ? "加载成功" : "加载失败");
		state = DONE;
		removeCallbacks(hideRunnable);
		postDelayed(hideRunnable, DONE_DELAY);
	}

	private void changeState(int to) {
		state = to;
		switch (state) {
		case INIT:
			// INIT hides both spinners, and the release states change only the text, so a spinner
			// shows only in REFRESHING or LOADING.
			headProgress.setVisibility(View.GONE);
			headText.setText("下拉刷新");
			loadmoreProgress.setVisibility(View.GONE);
			loadmoreText.setText("上拉加载更多");
			break;
		case RELEASE_TO_REFRESH:
			headText.setText("释放立即刷新");
			break;
		case REFRESHING:
			headProgress.setVisibility(View.VISIBLE);
			headText.setText("正在刷新...");
			break;
		case RELEASE_TO_LOAD:
			loadmoreText.setText("释放立即加载");
			break;
		case LOADING:
			loadmoreProgress.setVisibility(View.VISIBLE);
			loadmoreText.setText("正在加载...");
			break;
		}
	}

	private boolean canPullDown() {
		if (pullableView instanceof PullableScrollView) {
			return ((PullableScrollView) pullableView).canPullDown();
		}
		// Other views can be pulled down once they cannot scroll any further up.
		return !pullableView.canScrollVertically(-1);
	}

	private boolean canPullUp() {
		if (pullableView instanceof PullableScrollView) {
			return ((PullableScrollView) pullableView).canPullUp();
		}
		return !pullableView.canScrollVertically(1);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// lastY resets on each down, so every gesture measures moves from its own start.
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// RATIO 2 moves the content half as far as the finger: a 100px move gives dy = 50.
			float dy = (ev.getY() - lastY) / RATIO;
			lastY = ev.getY();
			boolean pulling = false;
			if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
				// An ongoing pull follows the finger both ways and stops at 0. A new pull down
				// needs a downward move, no pull up in progress and the child at its top.
				if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && canPullDown())) {
					pullDownY = Math.max(0, pullDownY + dy);
					// Crossing the header height toggles between RELEASE_TO_REFRESH and INIT, so
					// moving back below it cancels the pending refresh.
					changeState(pullDownY > headView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
					pulling = true;
				} else if (pullUpY < 0 || (dy < 0 && canPullUp())) {
					pullUpY = Math.min(0, pullUpY + dy);
					changeState(-pullUpY > loadmoreView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
					pulling = true;
				}
			}
			if (pulling) {
				requestLayout();
				// 拉动时子View不再处理这次触摸（不滚动、不点击）
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Up and cancel act alike. A release state starts the refresh or load and holds the
			// bar at exactly its height, while a release short of the threshold snaps back to 0.
			if (state == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				pullDownY = headView.getMeasuredHeight();
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD) {
				changeState(LOADING);
				pullUpY = -loadmoreView.getMeasuredHeight();
				if (listener != null) {
					listener.onLoadMore(this);
				}
			} else if (state == INIT) {
				pullDownY = 0;
				pullUpY = 0;
			}
			requestLayout();
			break;
		}
		// Always returns true, so this layout keeps every event it receives even when no child
		// handles it.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Header and footer sit just above and just below the content, all shifted by one offset.
		// Example: pullDownY 30 with a 120px header places the header at -90..30, so its lower
		// 30px show.
		int offset = (int) (pullDownY + pullUpY);
		int contentHeight = pullableView.getMeasuredHeight();
		headView.layout(0, offset - headView.getMeasuredHeight(), headView.getMeasuredWidth(), offset);
		pullableView.layout(0, offset, pullableView.getMeasuredWidth(), offset + contentHeight);
		loadmoreView.layout(0, offset + contentHeight, loadmoreView.getMeasuredWidth(),
				offset + contentHeight + loadmoreView.getMeasuredHeight());
	}
}
