/*
 * Pages the pull-to-refresh list by rewriting the curpage parameter in activity.url and reloading.
 * Pulling down resets to page 1 and clears goodsList first. Pulling up advances one page unless
 * hasMore is "0".
 */
package net.galsalin.android.sale;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class PullRefreshListener2 implements OnRefreshListener2<ListView> {
    final Wait_Up_Activity activity;

    PullRefreshListener2(Wait_Up_Activity waitUpActivity) {
        activity = waitUpActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.curPage = 1;
        // replaceAll rewrites every curpage=digits match, so "...curpage=3&sort=1" becomes
        // "...curpage=1&sort=1". A URL without curpage is left unchanged.
        activity.url = activity.url.replaceAll("curpage=\\d+", "curpage=" + activity.curPage);
        activity.goodsList.clear();
        String s = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 0x80011);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(s);
        activity.loadGoods(activity.url);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.hasMore.equals("0")) {
            activity.message = "没有更多了！";
            activity.handler.sendEmptyMessage(3);
            // With no further page no load runs, so nothing else would end the indicator. It is
            // ended one second later by RefreshCompleteRunnable2.
            activity.refreshList.postDelayed(new RefreshCompleteRunnable2(this), 1000L);
        } else {
            // goodsList is not cleared here, unlike a pull-down.
            activity.curPage++;
            activity.url = activity.url.replaceAll("curpage=\\d+", "curpage=" + activity.curPage);
            String s = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 0x80011);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(s);
            activity.loadGoods(activity.url);
        }
    }
}
