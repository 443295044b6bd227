/*
 * Shows the first of two alternative panels on the irregular goods screen and hides the second;
 * ShowLayout2ClickListener does the reverse.
 */
package net.galsalin.android.sale;

import android.view.View;

import net.talranor.android.R;

class ShowLayout1ClickListener implements View.OnClickListener {

    final Sale_Irregular_Activity activity;

    ShowLayout1ClickListener(Sale_Irregular_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.sale_salinglayout2).setVisibility(View.GONE);
        activity.findViewById(R.id.sale_salinglayout1).setVisibility(View.VISIBLE);
    }
}
