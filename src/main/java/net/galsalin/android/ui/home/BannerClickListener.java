/*
 * Forwards every tap to HomePageFragment.openGoodsDetail with the keyword fixed at construction.
 * The tapped view itself is ignored.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final HomePageFragment host;
    final String keyword;

    BannerClickListener(HomePageFragment host, String keyword) {
        this.host = host;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        host.openGoodsDetail(keyword);
    }
}
