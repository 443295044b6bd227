/*
 * Click listener that ends the order details activity by calling finish on it, whichever view was
 * clicked.
 */
package net.galsalin.android.sale;

import android.view.View;

/**
 * Listener that closes the "Order Details" screen.
 */
class OrderDetailsCloseListener implements View.OnClickListener {
    final Sale_OrderDetails_Activity activity;

    OrderDetailsCloseListener(Sale_OrderDetails_Activity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
