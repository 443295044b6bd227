/*
 * Click handler for the freight change screen. It finishes the activity only when the clicked
 * view's id is the cancel image; other ids do nothing.
 */
package net.galsalin.android.sale;

import android.view.View;

import net.talranor.android.R;

class FreightCloseListener implements View.OnClickListener {
    final Sale_Change_Freight_Activity activity;

    FreightCloseListener(Sale_Change_Freight_Activity sale_Change_Freight_Activity) {
        activity = sale_Change_Freight_Activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saling_imagecanel:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
