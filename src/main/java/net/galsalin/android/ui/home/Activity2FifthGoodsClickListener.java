/*
 * Opens Fenlei_Activity when the fifth goods image (backImage4) of the second activity block is
 * tapped, passing that item's goods name as the search keyword.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

class Activity2FifthGoodsClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The intent starts from the HomeActivity held by the creating HomeDataListener, and the
        // keyword fills both "keyword" and "gc_name".
        Intent intent = new Intent(parent.activity, Fenlei_Activity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("gc_name", keyword);
        parent.activity.startActivity(intent);
    }

    final HomeDataListener parent;
    final String keyword;

    Activity2FifthGoodsClickListener(HomeDataListener parent, String keyword) {
        this.parent = parent;
        this.keyword = keyword;
    }
}
