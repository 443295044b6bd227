/*
 * Reacts to a tap by calling host.openGoodsDetail with the keyword held since construction, with
 * no other logic.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class RecommendClickListener implements View.OnClickListener {
    final HomePageFragment host;
    final String keyword;

    RecommendClickListener(HomePageFragment host, String keyword) {
        this.host = host;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        host.openGoodsDetail(keyword);
    }
}
