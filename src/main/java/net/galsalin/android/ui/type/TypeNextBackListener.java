/*
 * Back button: finishes TypeNextActivity, returning to the screen beneath it.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class TypeNextBackListener implements View.OnClickListener {

    final TypeNextActivity activity;

    TypeNextBackListener(TypeNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
