/*
 * Base for fragments that load when they become visible in a pager and that drive a
 * pull-to-refresh list. Visibility changes route to lazyLoad, a pull refresh routes to
 * loadNewData, and reaching the last item routes to loadMoreData; the last two run only when the
 * network is up. Subclasses fill these hooks and set bbListView, which the refresh label and
 * finish steps need.
 */
package com.dramevo.Fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.dramevo.Constant.BBListView;
import com.dramevo.Constant.NetworkUtil;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;

/**
 * 懒加载的fragment基类
 * */
public abstract class BaseLazyFragment extends Fragment implements OnLastItemVisibleListener, OnRefreshListener{

	protected boolean isVisible;
	protected View footer;
	public BBListView bbListView;
	
	public Handler footerRefresher = new FooterHandler(BaseLazyFragment.this);
	
	public static final int CURRENT_STAT_FULL = 11980;
	public static final int CURRENT_STAT_MORE = 11981;
	public static final int CURRENT_STAT_EMPTY = 11982;
	
	protected abstract void lazyLoad();
 
	/**
	 * 懒加载滚动至最后一个条目后调用loadMoreData()加载更多数据，
	 * 滚动至最顶部底部（刷新时）调用loadNewData()加载最新数据
	 * */
	protected void loadNewData(){};
	protected void loadMoreData(){};
	protected void onVisible() {
		lazyLoad();
	}
	
	/**
	 * Stamps the pull header with the current date and time in abbreviated form; it is skipped
	 * when the list is unset or the fragment is detached.
	 */
	protected void onStartRefresh(){
		if(bbListView != null && getActivity() != null){
			String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			bbListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		}
	}
	
	public void onFinishedRefresh(){
		// The finish step runs 500 ms later, posted on the list's view rather than run at once.
		if(bbListView != null) bbListView.postDelayed(new ListRefreshRunnable(this), 500);
	}
	
	protected void onInvisible(){}

	@Override
	@SuppressLint("NewApi")
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// After super, getUserVisibleHint already holds the new value. onVisible runs on every
		// switch to visible, so lazyLoad can run many times, and pagers can call this before the
		// view is created.
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if(NetworkUtil.isNetworkAvailable(getActivity())){
			loadNewData();
		}else{
			ToastUtils.showToast(getActivity(), R.string.network);
		}
	}

	@Override
	public void onLastItemVisible() {
		if(NetworkUtil.isNetworkAvailable(getActivity())){
			loadMoreData();
		}else{
			ToastUtils.showToast(getActivity(), R.string.network);
		}
	}
}
