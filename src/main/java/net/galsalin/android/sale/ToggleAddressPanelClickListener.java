/*
 * Toggles the address panel against the isDefaultAddress flag. When the flag is true, the panel is
 * shown and the flag cleared; otherwise the panel is hidden and the flag set.
 */
package net.galsalin.android.sale;

import android.view.View;

class ToggleAddressPanelClickListener implements View.OnClickListener {

    final Sale_EditAddress_Activity activity;

    ToggleAddressPanelClickListener(Sale_EditAddress_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.isDefaultAddress){
            activity.showLayout.setVisibility(View.VISIBLE);
            activity.isDefaultAddress = false;
        }else{
            activity.showLayout.setVisibility(View.GONE);
            activity.isDefaultAddress = true;
        }
    }
}
