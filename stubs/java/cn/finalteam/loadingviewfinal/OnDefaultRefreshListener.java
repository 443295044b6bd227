package cn.finalteam.loadingviewfinal;

import android.view.View;

/**
 * Stand-in for loading-view-final's OnDefaultRefreshListener: a pull is allowed while the content
 * is scrolled to its top; onRefreshBegin starts the refresh.
 */
public abstract class OnDefaultRefreshListener {

	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return !content.canScrollVertically(-1);
	}

	public abstract void onRefreshBegin(PtrFrameLayout frame);
}
