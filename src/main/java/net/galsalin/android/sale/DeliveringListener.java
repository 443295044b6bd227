/*
 * Tab click handler for orders in delivery. It highlights that tab in red, moves the indicator to
 * index 1 and enables load-more. It then clears the list and requests page 1 with state
 * delivering.
 */
package net.galsalin.android.sale;

import android.graphics.Color;
import android.view.View;

class DeliveringListener implements View.OnClickListener {
    final Sale_DeliveryOrder_Activity activity;

    DeliveringListener(Sale_DeliveryOrder_Activity sale_DeliveryOrder_Activity) {
        this.activity = sale_DeliveryOrder_Activity;
    }

    public void onClick(View v) {
        activity.setTabTextBlack();
        activity.ingTab.setTextColor(Color.RED);
        activity.moveIndicator(1);
        activity.curPage = 1;
        activity.deliveryState = "delivering";
        activity.canLoadMore = true;
        activity.orderList.clear();
        // The URL is stored on the activity because the pull refresh listener later rewrites its
        // curpage value to fetch other pages.
        activity.requestUrl = "https://www.mall.example/sale/v1/index.php?act=store_order&op=order_deliver2&key="
                + activity.app.getLoginKey()
                + "&curpage="
                + activity.curPage
                + "&state=" + activity.deliveryState;
        new DeliveryOrderLoadTask(activity, activity.requestUrl)
                .execute(new Void[0]);
    }
}
