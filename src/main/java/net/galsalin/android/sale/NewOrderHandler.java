/*
 * Applies UI updates for the new-order management screen by message code. Codes 1 and 2 hide and
 * show the static loading dialog, 3 shows a toast with the activity's searchQuery and ends the
 * pull-to-refresh, and 4 and 5 hide and show the tab line. RequestTag.REFRESH reloads orders from
 * activity.url.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class NewOrderHandler extends Handler {

    final Sale_NewOrder_ManagerActivity activity;

    NewOrderHandler(Sale_NewOrder_ManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {
            case 1:
                // There is no null check on the dialog here, so it must exist before message 1 or
                // 2 is sent.
                Sale_NewOrder_ManagerActivity.loadingDialog.dismiss();
                break;
            case 2:
                Sale_NewOrder_ManagerActivity.loadingDialog.show();
                break;
            case 3:
                activity.showToast(activity.searchQuery);
                activity.refreshListView.onRefreshComplete();
                break;
            case 4:
                activity.tabLine.setVisibility(View.GONE);
                break;
            case 5:
                activity.tabLine.setVisibility(View.VISIBLE);
                break;
            case RequestTag.REFRESH:
                activity.reloadOrders(activity.url);
                break;

        }
    }
}
