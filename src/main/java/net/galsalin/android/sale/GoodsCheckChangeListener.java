/*
 * Keeps the irregular goods screen's set of selected ids in step with one item's checkbox.
 * Checking adds the item's goods_commonid to selectedIds and unchecking removes it.
 */
package net.galsalin.android.sale;

import android.widget.CompoundButton;

import java.util.Map;

class GoodsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final Sale_Irregular_Activity activity;

    final Map<String, String> goodsInfo;

    GoodsCheckChangeListener(Sale_Irregular_Activity activity, Map goodsInfo){
        this.activity = activity;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.selectedIds.add(goodsInfo.get("goods_commonid"));
            // Message 5 is sent in both branches, so the count on screen is redrawn from
            // selectedIds.size() after every change.
            activity.handler.sendEmptyMessage(5);
        } else {
            activity.selectedIds.remove(goodsInfo.get("goods_commonid"));
            activity.handler.sendEmptyMessage(5);
        }
    }
}
