/*
 * Click listener that starts SearchActivity from the home activity with a plain intent; the
 * clicked view and its tag are not used.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final HomeNewsActivity activity;

    SearchClickListener(HomeNewsActivity homenewsactivity) {
        activity = homenewsactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
