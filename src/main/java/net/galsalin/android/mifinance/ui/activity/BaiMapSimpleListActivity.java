/*
 * Base activity for lists with pull-to-refresh and load-more. The list's refresh callback and its
 * last-item-visible callback each check the network and then call loadNewData or loadMoreData,
 * which subclasses override; when offline, they show a network toast instead. Subclasses assign
 * bbListView and footer, call onStartRefresh and onFinishedRefresh around a load, and post one of
 * the three state codes to footerRefresher to show or hide the footer.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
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
 * 带下拉刷新和加载更多的列表页面基类，子类复写loadNewData()/loadMoreData()方法加载数据
 */
public class BaiMapSimpleListActivity extends Activity implements OnLastItemVisibleListener,
        OnRefreshListener {
    protected BBListView bbListView;
    protected View footer;

    /**
     * The codes are only compared as distinct message what values.
     */
    public static final int CURRENT_STAT_FULL = 11980; //当前的状态是显示完整页面
    public static final int CURRENT_STAT_MORE = 11981; //当前的状态是有更多数据
    public static final int CURRENT_STAT_EMPTY = 11982; //当前的状态是显示空页面

    /**
     * 设置footer的状态：在有更多数据的时候显示footer，在空状态或者满状态的时候隐藏footer
     */
    @SuppressLint("HandlerLeak")
    protected Handler footerRefresher = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored.
            switch (msg.what) {
                case CURRENT_STAT_FULL:
                    footer.setVisibility(View.GONE);
                    break;
                case CURRENT_STAT_MORE:
                    footer.setVisibility(View.VISIBLE);
                    break;
                case CURRENT_STAT_EMPTY:
                    footer.setVisibility(View.GONE);
                    break;

            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
    	 // When offline, only a toast is shown and no load starts.
    	 if (NetworkUtil.isNetworkAvailable(this)) {
			loadNewData();
		} else {
			ToastUtils.showToast(this,R.string.network);
		}
    }

    @Override
    public void onLastItemVisible() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadMoreData();
        } else {
			ToastUtils.showToast(this,R.string.network);
        }
    }

    /**
     * 开始刷新时设置上次刷新的时间
     */
    protected void onStartRefresh() {
        // The label is formatted with the application context, which supplies the device's time
        // format settings.
        if (bbListView != null && this != null) {
            // 更新时间
            String label = DateUtils.formatDateTime(
                    this.getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // 设置上次刷新的时间
            bbListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        }

    }

    /**
     * 结束刷新，延迟0.5秒后通知列表
     */
    protected void onFinishedRefresh() {// 结束刷新
        if (bbListView != null) {
            // Runs bbListView.onRefreshComplete() on the UI thread after 500 ms. Nothing happens if the list is
            // not set.
            bbListView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    bbListView.onRefreshComplete();
                }
            }, 500);
        }
    }

    /**
     * 由子类复写，加载最新数据
     */
    protected void loadNewData() {
    }

    /**
     * 由子类复写，加载更多数据
     */
    protected void loadMoreData() {
    }

}
