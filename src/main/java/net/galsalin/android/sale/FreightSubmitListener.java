/*
 * Confirm click handler for the freight screen. A blank fee shows a toast. Otherwise it rebuilds
 * the activity's params from the login key, the order id and the trimmed fee, then starts
 * FreightFeeTask, which reads those params.
 */
package net.galsalin.android.sale;

import android.view.View;

import java.util.HashMap;

class FreightSubmitListener implements View.OnClickListener {
    final Sale_Change_Freight_Activity activity;

    FreightSubmitListener(Sale_Change_Freight_Activity sale_Change_Freight_Activity) {
        activity = sale_Change_Freight_Activity;
    }

    public void onClick(View v) {
        if (activity.freightEdit.getText().toString().trim() != null &&
                !activity.freightEdit.getText().toString().trim().equals("")) {
            // A fresh map on each click means no values linger from an earlier submit.
            activity.params = new HashMap<String, String>();
            activity.params.put("key", activity.app.getLoginKey());
            activity.params.put("order_id", activity.orderData.get("order_id"));
            activity.params.put("shipping_fee", activity.freightEdit.getText().toString().trim());
            new FreightFeeTask(activity).execute(new Void[0]);
        } else {
            activity.showToast("输入的金额不能为空噢！");
        }
    }
}
