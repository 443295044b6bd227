/*
 * Pull handler for the delivery order list, which pages by rewriting the curpage number inside the
 * stored request URL. Pulling down resets to page 1, clears the list and reloads. Pulling up asks
 * for the next page, unless the activity's hasMore flag is "0"; in that case it shows a no-more
 * toast through message 3.
 */
package net.galsalin.android.sale;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DeliveryOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final Sale_DeliveryOrder_Activity activity;

    DeliveryOrderRefreshListener(final Sale_DeliveryOrder_Activity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        activity.curPage = 1;
        // The regex replaces every curpage followed by digits, so curpage=3 becomes curpage=1, and
        // the tab's state parameter is kept.
        activity.requestUrl = activity.requestUrl.replaceAll("curpage=\\d+", "curpage=" + activity.curPage);
        activity.orderList.clear();
        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        new DeliveryOrderLoadTask(activity, activity.requestUrl).execute(new Void[0]);
    }

    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // hasMore must be non-null here, since equals is called on it.
        if (activity.hasMore.equals("0")) {
            activity.toastMessage = "没有更多了！";
            Sale_DeliveryOrder_Activity.handler.sendEmptyMessage(3);
        } else {
            activity.curPage = 1 + activity.curPage;
            activity.requestUrl = activity.requestUrl.replaceAll("curpage=\\d+", "curpage=" + activity.curPage);
            final String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                    System.currentTimeMillis(), 524305);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            new DeliveryOrderLoadTask(activity, activity.requestUrl).execute(new Void[0]);
        }
    }
}
