/*
 * Swipe-to-refresh callback for the best-selling list. It clears the shown goods views first, then
 * sends message 3 so the handler reloads the list.
 */
package net.galsalin.android.sale;

import android.support.v4.widget.SwipeRefreshLayout;

class BestSellRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Sale_BestSell_Activity activity;

    BestSellRefreshListener(Sale_BestSell_Activity sale_BestSell_Activity) {
        activity = sale_BestSell_Activity;
    }

    public void onRefresh() {
        activity.goodsListLayout.removeAllViews();
        activity.handler.sendEmptyMessage(3);
    }
}
