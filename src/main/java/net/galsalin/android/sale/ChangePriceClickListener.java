/*
 * Save click handler for the price change screen. It sends message 3 to start the save request
 * only when the activity's input check passes.
 */
package net.galsalin.android.sale;

import android.view.View;

class ChangePriceClickListener implements View.OnClickListener {
    final Sale_ChangePrice_Activity activity;

    ChangePriceClickListener(Sale_ChangePrice_Activity sale_ChangePrice_Activity) {
        activity = sale_ChangePrice_Activity;
    }

    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.handler.sendEmptyMessage(3);
        }
    }
}
