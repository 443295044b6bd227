/*
 * Switches the order list between status tabs. A click first resets the tab colours, then turns
 * the matched tab red, moves the indicator to its index and sets order_state. It then drops the
 * held groups and views and restarts loading at page 1, so the results of different tabs never
 * mix.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

import net.talranor.android.R;

/**
 * Tab标签选择器监听
 */
class OrderTabClickListener2 implements View.OnClickListener {
    final OrderListActivity activity;

    OrderTabClickListener2(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    public void onClick(View view) {
        this.activity.resetTabColors();
        switch (view.getId()) {
            // The tabs map index to order_state as follows: all is 0 with "all", daifukuan is 1
            // with "10", daifahuo is 2 with "20", dashouhuo is 3 with "30", and daipingjia is 4
            // with "40&evaluation_state=no".
            case R.id.order_all:
                this.activity.all.setTextColor(Color.RED);
                activity.setTabIndicatorPosition(0);
                activity.order_state = "all";
                activity.orderGroups.clear();
                activity.orderListLayout.removeAllViews();
                // currentPage must be reset before loadOrderList, because the response handler
                // clears the held groups whenever the page is not the first.
                activity.currentPage = 1;
                activity.loadOrderList(this.activity.order_state);
                return;
            case R.id.order_dfukuan:
                this.activity.daifukuan.setTextColor(Color.RED);
                activity.setTabIndicatorPosition(1);
                activity.order_state = "10";
                activity.orderGroups.clear();
                activity.orderListLayout.removeAllViews();
                activity.currentPage = 1;
                activity.loadOrderList(this.activity.order_state);
                return;
            case R.id.order_dfahuo:
                this.activity.daifahuo.setTextColor(Color.RED);
                activity.setTabIndicatorPosition(2);
                activity.order_state = "20";
                activity.orderGroups.clear();
                activity.orderListLayout.removeAllViews();
                activity.currentPage = 1;
                activity.loadOrderList(this.activity.order_state);
                return;
            case R.id.order_dshouhuo:
                this.activity.dashouhuo.setTextColor(Color.RED);
                activity.setTabIndicatorPosition(3);
                activity.order_state = "30";
                activity.orderGroups.clear();
                activity.orderListLayout.removeAllViews();
                activity.currentPage = 1;
                activity.loadOrderList(this.activity.order_state);
                return;
            case R.id.order_dpingjia:
                this.activity.daipingjia.setTextColor(Color.RED);
                activity.setTabIndicatorPosition(4);
                // This value carries an extra "&evaluation_state=no" segment and is passed to
                // loadOrderList unchanged.
                activity.order_state = "40&evaluation_state=no";
                activity.orderGroups.clear();
                activity.orderListLayout.removeAllViews();
                activity.currentPage = 1;
                activity.loadOrderList(this.activity.order_state);
                return;
            // Other view ids still go through resetTabColors above, but they change no state and
            // load nothing.
            default:
                return;
        }
    }
}
