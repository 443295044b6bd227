/*
 * Rebuilds the irregular goods list when a sort option is chosen. The option label picks sort=1 or
 * sort=2 in a new activity.url, then the list is cleared and message 3 reloads it.
 */
package net.galsalin.android.sale;

import android.view.View;
import android.widget.AdapterView;

class SortSelectListener implements AdapterView.OnItemSelectedListener {

    final Sale_Irregular_Activity activity;

    SortSelectListener(Sale_Irregular_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (Sale_Irregular_Activity.sortOptions[position].equals("新发布优先")) {
            // The URL carries the current pageNo and activity.type but no keyword or search_type
            // parameter, so choosing a sort replaces any search URL.
            activity.url = "http://www.shop.example/sale/v1/index.php?act=goods_offline" + "&key=" + activity.app.getLoginKey() + "&page=10" + "&curpage=" + activity.pageNo + "&sort=1" + "&type=" + activity.type;
        } else if (Sale_Irregular_Activity.sortOptions[position].equals("新发布靠后")) {
            activity.url = "http://www.shop.example/sale/v1/index.php?act=goods_offline" + "&key=" + activity.app.getLoginKey() + "&page=10" + "&curpage=" + activity.pageNo + "&sort=2" + "&type=" + activity.type;
        }
        // An unrecognised label leaves url as it was, yet the list is still cleared and reloaded.
        activity.listLayout.removeAllViews();
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
