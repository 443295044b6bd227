/*
 * On a load-more click, shows the fragment's spinner, hides its text, and one second later runs
 * FlipRunnable on the fragment's static UI handler.
 */
package com.dramevo.Fragment;

import android.view.View;

class FlipOnClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    FlipOnClickListener(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public void onClick(View view) {
    	fragment.loadMoreProgress.setVisibility(View.VISIBLE);
        fragment.loadMoreText.setVisibility(View.GONE);
        HomeFragment.uiHandler.postDelayed(new FlipRunnable(this), 1000);
    }
}
