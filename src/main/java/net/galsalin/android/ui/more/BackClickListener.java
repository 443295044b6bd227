/*
 * Finishes the AboutActivity given at construction whenever the attached view is clicked.
 */
package net.galsalin.android.ui.more;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AboutActivity activity;

    BackClickListener(AboutActivity aboutactivity) {
        activity = aboutactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
