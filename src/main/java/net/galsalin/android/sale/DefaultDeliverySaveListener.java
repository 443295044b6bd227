/*
 * Save click handler for the default delivery screen. With no selected ids, it sets a message and
 * sends code 3; otherwise it joins the ids with commas and submits them.
 */
package net.galsalin.android.sale;

import android.view.View;

class DefaultDeliverySaveListener implements View.OnClickListener {
    final Sale_DefultDelivery_Activity activity;

    DefaultDeliverySaveListener(final Sale_DefultDelivery_Activity sale_DefultDelivery_Activity) {
        this.activity = sale_DefultDelivery_Activity;
    }

    public void onClick(final View v) {
        if (activity.selectedIds.size() == 0) {
            activity.message = "没有选择或者取消默认的物流公司喔！";
            Sale_DefultDelivery_Activity.handler.sendEmptyMessage(3);
        } else {
            String joined = "";
            for (int i = 0; i < activity.selectedIds.size(); i++) {
                final String part = (String) activity.selectedIds.get(i) + ",";
                joined = joined + part;
            }
            // Drops the trailing comma, so ids 3 and 7 give "3,7," trimmed to "3,7". The list is
            // non-empty in this branch, so the string always ends in a comma.
            final String ids = joined.substring(0, joined.length() - 1);
            activity.submitExpress(ids);
        }
    }
}
