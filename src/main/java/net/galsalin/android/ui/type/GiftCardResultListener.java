/*
 * Applies the gift card dialog's result to the activity. Either way it sets couponChanged and
 * reruns updateCoupons and then calculateTotal. A submit stores the selection map, the joined ids
 * and the price. A cancel shows a toast and zeroes the price before recalculating. It then clears
 * the amount, map, ids and giftCardSelections, so the next dialog is built from an empty
 * selection.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import java.util.HashMap;

/**
 * 购买第一步页面，礼品卡选择（取消选择）后的回调方法
 */
class GiftCardResultListener implements GiftCardCallback {
    final GiftCardClickListener outer;

    GiftCardResultListener(GiftCardClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(boolean isSubmit, HashMap<String, Boolean> map, String ids, String price) {
        outer.activity.couponChanged = true;
        if (isSubmit) {
            outer.activity.selectedGiftCards = map;
            outer.activity.giftCardIds = ids;
            outer.activity.giftCardPrice = price;
            outer.activity.updateCoupons();
            outer.activity.calculateTotal();
        } else {
            Toast.makeText(outer.activity.getApplicationContext(), "取消使用礼品卡~", Toast.LENGTH_SHORT).show();
            // The price is zeroed before updateCoupons and calculateTotal so that the recalculated
            // total no longer includes the card. The other fields are reset only after that.
            outer.activity.giftCardPrice = "0.00";
            outer.activity.updateCoupons();
            outer.activity.calculateTotal();
            outer.activity.giftCardAmount = "0.00";
            outer.activity.selectedGiftCards = new HashMap<String, Boolean>();
            outer.activity.giftCardIds = "";
            outer.activity.giftCardSelections.clear();
        }
    }
}
