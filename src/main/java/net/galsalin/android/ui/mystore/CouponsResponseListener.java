/*
 * Volley success listener that hands the raw response string unchanged to
 * Coupons_Activity.onCouponsLoaded.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response;

class CouponsResponseListener implements Response.Listener<String> {

    final Coupons_Activity activity;

    CouponsResponseListener(Coupons_Activity act) {
        activity = act;
    }

    @Override
    public void onResponse(String response) {
        activity.onCouponsLoaded(response);
    }
}
