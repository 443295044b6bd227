/*
 * Click handler that closes DeleteOrderListActvity by calling finish on it.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final DeleteOrderListActvity activity;

    CloseClickListener(DeleteOrderListActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
