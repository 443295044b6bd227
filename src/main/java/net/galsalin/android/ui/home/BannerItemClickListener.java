/*
 * Routes a tap on a HomePageFragment item map by its keys. A non-empty link_href opens
 * WebForActivity, otherwise a non-empty keyword opens Fenlei_Activity, and otherwise only a
 * console line is printed. It reads the same link_href and keyword keys that BottomAdDataCallback
 * stores for each bottom ad entry.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import java.util.HashMap;

class BannerItemClickListener implements View.OnClickListener {
    final HomePageFragment host;
    final HashMap item;

    BannerItemClickListener(HomePageFragment host, HashMap item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.get("link_href") != null && !((String) item.get("link_href")).isEmpty() && !((String) item.get("link_href")).equals("")) {
            Intent intent = new Intent();
            intent.putExtra("weburl", (String) item.get("link_href"));
            // The page title is taken from the keyword entry, not from a link_title key as in
            // AdItemClickListener.
            intent.putExtra("title", (String) item.get("keyword"));
            intent.setClass(host.getActivity(), WebForActivity.class);
            host.startActivity(intent);
        } else {
            // Without a link, the item needs a non-null, non-empty keyword to open the category
            // screen.
            if (item.get("keyword") != null && !((String) item.get("keyword")).isEmpty() && !((String) item.get("keyword")).equals("")) {
                Intent intent = new Intent();
                intent.putExtra("keyword", (String) item.get("keyword"));
                intent.putExtra("gc_name", (String) item.get("keyword"));
                intent.setClass(host.getActivity(), Fenlei_Activity.class);
                host.startActivity(intent);
            } else {
                System.out.println("the keyword and link href is null");
            }
        }
    }
}
