/*
 * Shows sale_salinglayout2 and hides sale_salinglayout1. ShowLayoutOneListener does the reverse,
 * so together they swap between the two panels.
 */
package net.galsalin.android.sale;

import android.view.View;

import net.talranor.android.R;

class ShowLayoutTwoListener implements View.OnClickListener {
    final Wait_Up_Activity activity;

    ShowLayoutTwoListener(Wait_Up_Activity waitUpActivity) {
        activity = waitUpActivity;
    }

    public void onClick(View view) {
        activity.findViewById(R.id.sale_salinglayout1).setVisibility(View.GONE);
        activity.findViewById(R.id.sale_salinglayout2).setVisibility(View.VISIBLE);
    }
}
