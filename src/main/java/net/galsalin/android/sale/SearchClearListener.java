package net.galsalin.android.sale;

import android.view.View;

/**
 * Listener for a click on the clear icon; clears the search keyword.
 */
class SearchClearListener implements View.OnClickListener {
    final Sale_Saling_Activity activity;

    SearchClearListener(Sale_Saling_Activity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.keywordEdit.setText("");
    }
}
