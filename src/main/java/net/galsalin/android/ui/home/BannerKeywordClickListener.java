/*
 * Opens Fenlei_Activity when the topic advert image is tapped, passing that advert's keyword under
 * both "keyword" and "gc_name".
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

class BannerKeywordClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The intent starts from the HomeActivity held by the HomeDataListener that created this
        // listener.
        Intent intent = new Intent(parent.activity, Fenlei_Activity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("gc_name", keyword);
        parent.activity.startActivity(intent);
    }

    final HomeDataListener parent;
    final String keyword;

    BannerKeywordClickListener(HomeDataListener parent, String keyword) {
        this.parent = parent;
        this.keyword = keyword;
    }
}
