/*
 * Passes a tap on the save control straight to the activity's submitAddress method.
 */
package net.galsalin.android.sale;

import android.view.View;

class SaveAddressClickListener implements View.OnClickListener {

    final Sale_EditAddress_Activity activity;

    SaveAddressClickListener(Sale_EditAddress_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAddress();
    }
}
