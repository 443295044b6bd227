/*
 * Builds the loading footer in code: a centred row with a small ProgressBar and a label, padded by
 * 10dp scaled with the screen density. It is attached below the items of the inner ListView.
 */
package com.dramevo.Constant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 下拉刷新的列表，列表底部带一个“正在加载”的footer（开始时隐藏），
 * 由页面在还有更多数据时显示
 */
public class BBListView extends PullToRefreshListView {

	private final View footerLoadingView;

	public BBListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 10dp in pixels, truncated rather than rounded: 20 at density 2.0.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		LinearLayout footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(padding, padding, padding, padding);
		footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		TextView text = new TextView(context);
		text.setPadding(padding, 0, 0, 0);
		text.setText("正在加载...");
		footer.addView(text);
		footer.setVisibility(View.GONE);
		// Added with no data and as not selectable, so the footer cannot be selected as a list
		// item.
		getRefreshableView().addFooterView(footer, null, false);
		footerLoadingView = footer;
	}

	public View getFooterLoadingView() {
		return footerLoadingView;
	}
}
