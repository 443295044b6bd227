/*
 * Click handler that closes the advert activity it was built with by calling finish on it,
 * whichever view was clicked.
 */
package net.galsalin.android.sale;

import android.view.View;

class AdvertCloseListener implements View.OnClickListener {
    final Sale_Advert_activity activity;

    AdvertCloseListener(final Sale_Advert_activity sale_Advert_activity) {
        this.activity = sale_Advert_activity;
    }

    public void onClick(final View v) {
        this.activity.finish();
    }
}
