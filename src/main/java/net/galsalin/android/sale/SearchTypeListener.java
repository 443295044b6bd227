/*
 * Maps the chosen search-type label to a numeric code stored in activity.loadedCount, which
 * WaitUpHandler sends as the search_type parameter.
 */
package net.galsalin.android.sale;

import android.view.View;
import android.widget.AdapterView;

class SearchTypeListener implements AdapterView.OnItemSelectedListener {
    final Wait_Up_Activity activity;

    SearchTypeListener(Wait_Up_Activity waitUpActivity) {
        activity = waitUpActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // 记录搜索类型
        if (Wait_Up_Activity.searchTypes[i].equals("商品名称")) {
            activity.loadedCount = 0;
        } else if (Wait_Up_Activity.searchTypes[i].equals("商家货号")) {
            activity.loadedCount = 1;
        } else if (Wait_Up_Activity.searchTypes[i].equals("平台货号")) {
            activity.loadedCount = 2;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
