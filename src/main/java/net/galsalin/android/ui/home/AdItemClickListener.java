/*
 * Handles a tap on an ad item of MinIndexFragment by picking a destination from the item's map: a
 * web page when link_href is set, otherwise a category listing by link_keyword, otherwise only a
 * console message.
 */
package net.galsalin.android.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import java.util.HashMap;

class AdItemClickListener implements View.OnClickListener {
    final MinIndexFragment host;
    final HashMap item;

    AdItemClickListener(MinIndexFragment host, HashMap item) {
        this.host = host;
        this.item = item;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // A null or empty link_href falls through to the keyword branch. The values are cast to
        // String, so the map must hold strings under these keys.
        if (item.get("link_href") != null && !((String) item.get("link_href")).isEmpty()) {

            Intent intent = new Intent(host.getActivity(), WebForActivity.class);
            intent.putExtra("weburl", (String) item.get("link_href"));
            intent.putExtra("title", (String) item.get("link_title"));

            host.getActivity().startActivity(intent);
        } else {
            if (item.get("link_keyword") != null && !((String) item.get("link_keyword")).equals(""))
            {
                Intent intent = new Intent();
                intent.putExtra("keyword",(String) item.get("link_keyword"));
                intent.putExtra("gc_name",(String) item.get("link_keyword"));
                intent.setClass(host.getActivity(), Fenlei_Activity.class);
                host.startActivity(intent);
            }else{
                System.out.println("the keyword and link_href is null");
            }
        }
    }
}
