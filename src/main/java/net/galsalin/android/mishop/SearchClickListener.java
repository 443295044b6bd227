/*
 * Restarts the current tab's list from page 1, optionally filtered by an order number typed into
 * the search box.
 */
package net.galsalin.android.mishop;

import android.view.View;

import java.util.HashMap;

/**
 * 搜索点击监听
 */

class SearchClickListener implements View.OnClickListener {
    final Mishop_yongjin_xiangxiActivity activity;

    SearchClickListener(Mishop_yongjin_xiangxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Fresh parameters drop any curpage left by load-more, while type keeps the active tab.
        activity.page = 1;
        activity.requestParams = new HashMap<String, String>();
        activity.requestParams.put("key", activity.memberKey);
        activity.requestParams.put("mob_no", activity.mobNo);
        activity.requestParams.put("type", activity.typeName);
        // query_order_no is added only for non-empty text; an empty box reloads the unfiltered
        // list.
        if (!activity.searchEdit.getText().toString().equals("")
                && activity.searchEdit.getText().toString() != null) {
            activity.requestParams.put("query_order_no", activity.searchEdit
                    .getText().toString());
        }
        activity.loadData();
    }
}
