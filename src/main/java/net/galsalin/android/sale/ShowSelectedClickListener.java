/*
 * Loads one goods_show request covering all selected commonids, or shows a toast when nothing is
 * selected.
 */
package net.galsalin.android.sale;

import android.view.View;

class ShowSelectedClickListener implements View.OnClickListener {
    final Wait_Up_Activity activity;

    ShowSelectedClickListener(Wait_Up_Activity waitUpActivity) {
        activity = waitUpActivity;
    }

    @Override
    public void onClick(View v) {
        String s = "";
        if (activity.selectedIds.size() == 0) {
            activity.showToast("您还没有选择商品喔  ~");
        } else {
            // Ids are joined with commas and the trailing comma is cut, so "12" and "34" give
            // "12,34". Unlike DropSelectedClickListener, the ids are not trimmed.
            for (int i = 0; i < activity.selectedIds.size(); i++) {
                s = (new StringBuilder(String.valueOf(s))).append(activity.selectedIds.get(i)).append(",").toString();
            }

            s = s.substring(0, s.length() - 1);
            activity.keyword = (new StringBuilder("http://www.mall.example/sale/v1/index.php?act=goods_offline&op=goods_show&key=")).append(activity.app.getLoginKey()).append("&commonid=").append(s).toString();
            activity.loadGoods(activity.keyword);
        }
    }
}
