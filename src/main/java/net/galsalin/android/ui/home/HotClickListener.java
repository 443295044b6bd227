/*
 * Calls host.openGoodsDetail with its fixed keyword whenever the attached view is tapped, and does
 * nothing else.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class HotClickListener implements View.OnClickListener {
    final HomePageFragment host;
    final String keyword;

    HotClickListener(HomePageFragment host, String keyword) {
        this.host = host;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        host.openGoodsDetail(keyword);
    }
}
