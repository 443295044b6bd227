/*
 * Tab click handler for orders not yet shipped, which uses state deliverno. It highlights that tab
 * in red, moves the indicator to index 0 and enables load-more. It then clears the list and
 * requests page 1.
 */
package net.galsalin.android.sale;

import android.graphics.Color;
import android.view.View;

class DeliveryNotShippedListener implements View.OnClickListener {
    final Sale_DeliveryOrder_Activity activity;

    DeliveryNotShippedListener(Sale_DeliveryOrder_Activity sale_DeliveryOrder_Activity) {
        this.activity = sale_DeliveryOrder_Activity;
    }

    public void onClick(View v) {
        activity.setTabTextBlack();
        activity.waitTab.setTextColor(Color.RED);
        activity.moveIndicator(0);
        activity.deliveryState = "deliverno";
        activity.canLoadMore = true;
        activity.orderList.clear();
        // curPage must be 1 before the URL is built, because the number is copied into the string
        // and is afterwards changed only by the refresh listener's curpage rewrite.
        activity.curPage = 1;
        activity.requestUrl = "https://www.mall.example/sale/v1/index.php?act=store_order&op=order_deliver2&key="
                + activity.app.getLoginKey()
                + "&curpage="
                + activity.curPage
                + "&state="
                + activity.deliveryState;
        new DeliveryOrderLoadTask(activity, activity.requestUrl)
                .execute(new Void[0]);
    }
}
