/*
 * Sends every selected commonid to the server in one drop_goods request. When nothing is selected
 * it shows a toast instead.
 */
package net.galsalin.android.sale;

import android.view.View;

class DropSelectedClickListener implements View.OnClickListener {
    final Wait_Up_Activity activity;

    DropSelectedClickListener(Wait_Up_Activity waitUpActivity) {
        activity = waitUpActivity;
    }

    @Override
    public void onClick(View v) {
        String s = "";
        if (activity.selectedIds.size() == 0) {
            activity.showToast("您还没有选择商品喔  ~");
        } else {
            for (int i = 0; i < activity.selectedIds.size(); i++) {
                // Each id is trimmed and followed by a comma. The last comma is then cut, so ids
                // "12" and " 34" become "12,34". The empty-list branch above guarantees at least
                // one comma to cut.
                s = (new StringBuilder(String.valueOf(s))).append(((String) activity.selectedIds.get(i)).trim()).append(",").toString();
            }

            s = s.substring(0, s.length() - 1);
            activity.keyword = (new StringBuilder("http://www.mall.example/sale/v1/index.php?act=goods_offline&op=drop_goods&key=")).append(activity.app.getLoginKey()).append("&commonid=").append(s).toString();
            activity.loadGoods(activity.keyword);
        }
    }
}
