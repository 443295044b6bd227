package net.galsalin.android.sale;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Listener for pulling or dragging the order list to refresh its data and view.
 */
class OrderListRefreshListener implements OnRefreshListener2<ListView> {
    final Sale_NewOrder_ManagerActivity activity;

    OrderListRefreshListener(Sale_NewOrder_ManagerActivity a) {
        activity = a;
    }

        /**
         * Reload the list from the first page.
         */
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.pageNo = 1;                                  // start from scratch
            activity.url = activity.url.replaceAll("curpage=\\d+", "curpage=" + activity.pageNo);
            activity.orderItems.clear();                          // remove loaded orders

            String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);       // get current date/time

            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            new OrderListLoadTask(activity, activity.url).execute();  // load updated orders
        }

        /**
         * Load and display more data at the end of the currently loaded list.
         */
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            if (activity.hasMore.equals("0")) {
                activity.searchQuery = "没有更多了！";
                Sale_NewOrder_ManagerActivity.handler.sendEmptyMessage(3);
            } else {
                activity.pageNo++;                                // load next page
                activity.url = activity.url.replaceAll("curpage=\\d+", "curpage=" + activity.pageNo);
                String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL); // get current date/time

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                new OrderListLoadTask(activity, activity.url).execute();  // load more orders
            }
        }
    }
