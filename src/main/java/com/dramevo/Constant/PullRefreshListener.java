/*
 * The layout calls these from its own touch handling when the user releases past the header or
 * footer height.
 */
package com.dramevo.Constant;

/**
 * PullToRefreshLayout的回调：松手刷新、松手加载更多。
 * 处理完后调用layout的refreshFinish或loadMoreFinish收起头部或尾部
 */
public interface PullRefreshListener {

	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
