/*
 * Empties the keyword field when clicked; the list is not reloaded and activity.url keeps any
 * earlier search.
 */
package net.galsalin.android.sale;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final Wait_Up_Activity activity;

    ClearSearchListener(Wait_Up_Activity waitUpActivity) {
        activity = waitUpActivity;
    }

    @Override
    public void onClick(View v) {
        activity.keywordInput.setText("");
    }
}
