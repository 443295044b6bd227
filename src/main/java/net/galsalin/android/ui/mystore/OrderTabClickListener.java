/*
 * Handles the order list's tab button. When order_tag is non-empty, it switches the app's tab host
 * to the first tab and checks the home tab; otherwise it finishes the activity.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

class OrderTabClickListener implements View.OnClickListener {

    final OrderListActivity activity;

    OrderTabClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!this.activity.order_tag.equals("") && this.activity.order_tag != null) {
                this.activity.appContext.getTabHost().setCurrentTab(0);
                this.activity.appContext.getHomeTab().setChecked(true);
            } else {
                this.activity.finish();
            }
        } catch (NullPointerException e) {
            this.activity.finish();
            return;
        } finally {
            Intent intent = new Intent("updateuers");
            this.activity.sendBroadcast(intent);
        }
    }
}
