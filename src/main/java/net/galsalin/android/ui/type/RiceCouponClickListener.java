/*
 * Opens the rice coupon picker. It marks the coupon view and builds a BonusDialog from the coupon
 * list, the currently chosen coupon id and the pay amount, then shows it and attaches the result
 * listener. Unlike the gift card and red packet pickers, this dialog gets no cart info and only a
 * single id.
 */
package net.galsalin.android.ui.type;

import android.view.View;

/**
 * 购买第一步页面，米券点击选择事件
 */
class RiceCouponClickListener implements View.OnClickListener {
    final BuyStep1Activity activity;

    RiceCouponClickListener(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.markRiceCoupon(activity.riceCouponView);
        BonusDialog bonusDialog = new BonusDialog(activity,
                activity.riceCoupons, activity.riceCouponId, Double.valueOf(activity.payAmount));
        bonusDialog.show();
        bonusDialog.setBonusSelectListener(new RiceCouponResultListener(this));
    }
}
