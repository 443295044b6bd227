/*
 * Volley error listener for the coupon request. It only dismisses the activity's loading dialog
 * and leaves the list and paging fields untouched.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CouponsErrorListener implements Response.ErrorListener {

    final Coupons_Activity activity;

    CouponsErrorListener(Coupons_Activity act) {
        activity = act;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }
}
