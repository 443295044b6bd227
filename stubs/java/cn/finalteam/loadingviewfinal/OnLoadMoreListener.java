package cn.finalteam.loadingviewfinal;

/** Stand-in for loading-view-final's OnLoadMoreListener: called when the list wants its next page. */
public interface OnLoadMoreListener {
	void loadMore();
}
