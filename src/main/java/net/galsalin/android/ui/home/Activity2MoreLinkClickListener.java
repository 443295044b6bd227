/*
 * Opens WebForActivity for the second activity block's more link, passing the link as "weburl" and
 * the block title as "title".
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

class Activity2MoreLinkClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("weburl", url);
        intent.putExtra("title", title);
        intent.setClass(parent.activity, WebForActivity.class);
        parent.activity.startActivity(intent);
    }

    final HomeDataListener parent;
    final String title;
    final String url;

    /**
     * The constructor takes url before title, the reverse of the field order. HomeDataListener
     * passes them in that order, so swapping them would send the title as the weburl extra.
     */
    Activity2MoreLinkClickListener(HomeDataListener parent, String url, String title) {
        this.parent = parent;
        this.url = url;
        this.title = title;
    }
}
