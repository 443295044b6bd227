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
            case R.id.order_all:
                this.activity.tabAll.setTextColor(Color.RED);
                activity.showArrow(0);
                activity.stateFilter = "";
                activity.orderGroups.clear();
                activity.orderListLayout.removeAllViews();
                activity.currentPage = 1;
                activity.loadOrderList(this.activity.stateFilter);
                return;
            case R.id.order_dfukuan:
                this.activity.tabPendingPayment.setTextColor(Color.RED);
                activity.showArrow(1);
                activity.stateFilter = "";
                activity.orderGroups.clear();
                activity.orderListLayout.removeAllViews();
                activity.currentPage = 1;
                activity.loadOrderList(this.activity.stateFilter);
                return;
            case R.id.order_dfahuo:
                this.activity.tabShipping.setTextColor(Color.RED);
                activity.showArrow(2);
                activity.stateFilter = "";
                activity.orderGroups.clear();
                activity.orderListLayout.removeAllViews();
                activity.currentPage = 1;
                activity.loadOrderList(this.activity.stateFilter);
                return;
            case R.id.order_dshouhuo:
                this.activity.tabReceiving.setTextColor(Color.RED);
                activity.showArrow(3);
                activity.stateFilter = "";
                activity.orderGroups.clear();
                activity.orderListLayout.removeAllViews();
                activity.currentPage = 1;
                activity.loadOrderList(this.activity.stateFilter);
                return;
            case R.id.order_dpingjia:
                this.activity.tabEvaluation.setTextColor(Color.RED);
                activity.showArrow(4);
                activity.stateFilter = "";
                activity.orderGroups.clear();
                activity.orderListLayout.removeAllViews();
                activity.currentPage = 1;
                activity.loadOrderList(this.activity.stateFilter);
                return;
            default:
                return;
        }
    }
}
