/*
 * Opens WebForActivity for an advert link, sending its href as "weburl" and its keyword as
 * "title".
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.ui.home.WebForActivity;

class WebLinkClickListener implements View.OnClickListener {
    final MIFinancialActivity owner;
    final Advert link;

    WebLinkClickListener(MIFinancialActivity mifinancialactivity, Advert advert) {
        owner = mifinancialactivity;
        link = advert;
    }

    public void onClick(View view) {
        // Both values are read at click time, not when the listener is built.
        String s = link.getKeyword();
        String as = link.getHref();
        // Both the keyword and the href are checked. A missing keyword or href shows
        // a toast reading "null".
        if (s == null || "".equals(s) || as == null || "".equals(as)) {
            ToastUtils.showLongToast(owner, "null");
        } else {
            Intent intent = new Intent();
            intent.putExtra("weburl", as);
            intent.putExtra("title", s);
            intent.setClass(owner, WebForActivity.class);
            owner.startActivity(intent);
        }
    }
}
