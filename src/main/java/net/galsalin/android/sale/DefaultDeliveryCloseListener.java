/*
 * Click handler that closes the default delivery activity it holds by calling finish, regardless
 * of which view was clicked.
 */
package net.galsalin.android.sale;

import android.view.View;

class DefaultDeliveryCloseListener implements View.OnClickListener {
    final Sale_DefultDelivery_Activity activity;

    DefaultDeliveryCloseListener(final Sale_DefultDelivery_Activity sale_DefultDelivery_Activity) {
        this.activity = sale_DefultDelivery_Activity;
    }

    public void onClick(final View v) {
        this.activity.finish();
    }
}
