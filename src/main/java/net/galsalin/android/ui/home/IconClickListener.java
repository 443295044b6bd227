/*
 * A tap on the attached view passes the stored keyword to host.openGoodsDetail. The listener
 * itself only holds that keyword.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class IconClickListener implements View.OnClickListener {
    final HomePageFragment host;
    final String keyword;

    IconClickListener(HomePageFragment host, String keyword) {
        this.host = host;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        host.openGoodsDetail(keyword);
    }
}
