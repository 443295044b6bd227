/*
 * Opens the first topic's t_more_link in WebForActivity, titled with that topic's t_name, when the
 * link is present and non-empty. Otherwise a tap does nothing.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.List;

class FirstTopicMoreClickListener implements View.OnClickListener {
    final HomePageFragment host;
    final List topics;

    FirstTopicMoreClickListener(HomePageFragment host, List topics) {
        this.host = host;
        this.topics = topics;
    }

    @Override
    public void onClick(View v) {
        // This reads index 0 of topics, so the list must hold at least one topic map when the view
        // is tapped, or get throws.
        if (((HashMap) topics.get(0)).get("t_more_link") != null && !((String) ((HashMap) topics.get(0)).get("t_more_link")).equals("")) {
            Intent intent = new Intent();
            intent.putExtra("weburl", (String) ((HashMap) topics.get(0)).get("t_more_link"));
            intent.putExtra("title", (String) ((HashMap) topics.get(0)).get("t_name"));
            intent.setClass(host.getActivity(), WebForActivity.class);
            host.startActivity(intent);
        }
    }
}
