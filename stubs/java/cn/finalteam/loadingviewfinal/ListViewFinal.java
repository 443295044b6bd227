package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for loading-view-final's ListViewFinal: a ListView whose footer asks the
 * OnLoadMoreListener for the next page when the last row shows (or the footer is clicked), while
 * setHasLoadMore(true); onLoadMoreComplete ends a load, showFailUI offers a retry.
 */
public class ListViewFinal extends ListView implements AbsListView.OnScrollListener {
	private final TextView footer;
	private OnLoadMoreListener listener;
	private boolean hasLoadMore;
	private boolean loading;
	private boolean failed;
	private boolean noLoadMoreHideView;

	public ListViewFinal(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		footer.setPadding(pad, pad, pad, pad);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				failed = false;
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		setOnScrollListener(this);
		showFooter();
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.listener = listener;
	}

	public void setHasLoadMore(boolean hasLoadMore) {
		this.hasLoadMore = hasLoadMore;
		failed = false;
		showFooter();
	}

	public void setNoLoadMoreHideView(boolean hide) {
		noLoadMoreHideView = hide;
		showFooter();
	}

	public void onLoadMoreComplete() {
		loading = false;
		showFooter();
	}

	/** The footer offers a retry (by a click) until the next load starts. */
	public void showFailUI() {
		loading = false;
		failed = true;
		showFooter();
	}

	private void showFooter() {
		footer.setText(loading ? "加载中..." : failed ? "加载失败，点击重试" : hasLoadMore ? "点击加载更多" : "没有更多了");
		footer.setVisibility(failed || hasLoadMore || !noLoadMoreHideView ? View.VISIBLE : View.GONE);
	}

	private void startLoadMore() {
		if (loading || failed || !hasLoadMore || listener == null) {
			return;
		}
		loading = true;
		showFooter();
		listener.loadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
	}
}
