package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for loading-view-final's PtrFrameLayout: holds one content view; pulling it down from
 * its top past the header's height and letting go starts a refresh (autoRefresh starts one at
 * once), which the caller ends with onRefreshComplete.
 */
public class PtrFrameLayout extends FrameLayout {
	private final TextView header;
	private final int pullHeight;
	private final int touchSlop;
	private OnDefaultRefreshListener listener;
	private boolean refreshing;
	private float downY;
	private boolean dragging;

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(View.GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, pullHeight, Gravity.TOP));
	}

	public void setOnRefreshListener(OnDefaultRefreshListener listener) {
		this.listener = listener;
	}

	/** The real layout keys its "last updated" label by this object; the stand-in shows no label. */
	public void setLastUpdateTimeRelateObject(Object object) {
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void autoRefresh() {
		if (refreshing || listener == null) {
			return;
		}
		refreshing = true;
		header.setText("正在刷新...");
		header.setVisibility(View.VISIBLE);
		header.bringToFront();
		listener.onRefreshBegin(this);
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != header) {
				return getChildAt(i);
			}
		}
		return null;
	}

	/** Starts a drag once the finger has moved down past the touch slop while the content can be pulled. */
	private boolean startDrag(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			dragging = false;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && !refreshing && listener != null
				&& event.getY() - downY > touchSlop && content() != null
				&& listener.checkCanDoRefresh(this, content(), header)) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return startDrag(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!startDrag(event)) {
			return event.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
		}
		float pulled = event.getY() - downY;
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			header.setText(pulled >= pullHeight ? "释放刷新" : "下拉刷新");
			header.setVisibility(View.VISIBLE);
			header.bringToFront();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			dragging = false;
			header.setVisibility(View.GONE);
			if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= pullHeight) {
				autoRefresh();
			}
		}
		return true;
	}
}
