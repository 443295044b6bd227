package net.galsalin.android.sale;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Listener for pulling or dragging the sales list to refresh its data and view.
 */
class SaleListRefreshListener implements OnRefreshListener2<ListView> {
    final Sale_Saling_Activity activity;

    SaleListRefreshListener(Sale_Saling_Activity a) {
        activity = a;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.curPage = 1;                 // start from scratch
        activity.requestUrl = activity.requestUrl.replaceAll("curpage=\\d+", "curpage=" + activity.curPage);
        activity.goodsList.clear();           // forget already loaded goods

        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the label on the reload layout.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.reloadList(activity.requestUrl);             // refresh the list
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.hasMore.equals("0")) {
            activity.message = "没有更多了！";
            activity.uiHandler.sendEmptyMessage(3);
            activity.pullRefreshListView.postDelayed(
                    new RefreshCompleteRunnable(this), 1000L);
        } else {
            activity.curPage++;                // next page
            activity.requestUrl = activity.requestUrl.replaceAll("curpage=\\d+", "curpage=" + activity.curPage);
            String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            // Update the label on the reload layout.
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            activity.reloadList(activity.requestUrl);         // load next page of goods
        }
    }
}
