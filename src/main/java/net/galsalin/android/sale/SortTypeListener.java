/*
 * Rebuilds activity.url when a sort option is chosen, then reloads the list. The first label
 * requests sort=1 and the second sort=2, with page=10 and the current curPage.
 */
package net.galsalin.android.sale;

import android.view.View;
import android.widget.AdapterView;

class SortTypeListener implements AdapterView.OnItemSelectedListener {
    final Wait_Up_Activity activity;

    SortTypeListener(Wait_Up_Activity waitUpActivity) {
        activity = waitUpActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // Building the URL from scratch drops any search_type and keyword added by an earlier
        // search.
        if (Wait_Up_Activity.sortOrderLabels[i].equals("新发布优先")) {
            activity.url = (new StringBuilder("http://www.mall.example/sale/v1/index.php?act=goods_offline&key=")).append(activity.app.getLoginKey()).append("&page=10&curpage=").append(activity.curPage).append("&sort=1").toString();
        } else if (Wait_Up_Activity.sortOrderLabels[i].equals("新发布靠后")) {
            activity.url = (new StringBuilder("http://www.mall.example/sale/v1/index.php?act=goods_offline&key=")).append(activity.app.getLoginKey()).append("&page=10&curpage=").append(activity.curPage).append("&sort=2").toString();
        }
        // An unmatched label leaves url unchanged, so the previous query is loaded again.
        activity.loadGoods(activity.url);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
