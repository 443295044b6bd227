/*
 * Opens link in WebForActivity, with keyword as the page title, when the third middle ad image is
 * tapped. BottomAdDataCallback supplies both strings at construction, and the page starts without
 * any check on them.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

 class MiddleAdThirdClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("weburl", link);
        intent.putExtra("title", keyword);
        intent.setClass(owner.host.getActivity(), WebForActivity.class);
        owner.host.startActivity(intent);
    }


    final BottomAdDataCallback owner;
    final String link;
    final String keyword;

    MiddleAdThirdClickListener(BottomAdDataCallback owner, String link, String keyword) {
        this.owner = owner;
        this.link = link;
        this.keyword = keyword;
    }
}
