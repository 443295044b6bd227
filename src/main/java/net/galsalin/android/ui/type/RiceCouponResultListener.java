/*
 * Applies the rice coupon dialog's result. A submit stores the info text, id and price. A cancel
 * shows a toast, sets the price to "0.00", and afterwards clears the amount, info, id and
 * riceCouponSelections. Both paths run updateCoupons and then calculateTotal. Unlike the other
 * coupon result listeners, this one does not set couponChanged.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

/**
 * 购买第一步页面，米券选择（取消选择）后的回调方法
 */
class RiceCouponResultListener implements OnBonusSelectListener {
    final RiceCouponClickListener outer;

    RiceCouponResultListener(RiceCouponClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(boolean isSubmit, String info, String id, String price) {
        if (isSubmit) {
            outer.activity.riceCouponInfo = info;
            outer.activity.riceCouponId = id;
            outer.activity.riceCouponPrice = price;
            outer.activity.updateCoupons();
            outer.activity.calculateTotal();
        } else {
            Toast.makeText(outer.activity.getApplicationContext(), "取消使用米券~", Toast.LENGTH_SHORT)
                    .show();
            // The price is reset before the recalculation so that the total drops the coupon; the
            // other fields are cleared afterwards.
            outer.activity.riceCouponPrice = "0.00";
            outer.activity.updateCoupons();
            outer.activity.calculateTotal();
            outer.activity.riceCouponAmount = "0.00";
            outer.activity.riceCouponInfo = "";
            outer.activity.riceCouponId = "";
            outer.activity.riceCouponSelections.clear();
        }
    }
}
