/*
 * Each click starts RechargeActivity from GiftCardActivity with a fromwhere extra of "bind", so
 * the recharge screen receives that value every time it is opened from here.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

/**
 * 卡列表页面充值按钮点击事件监听器
 *
 */
class GiftCardRechargeClickListener implements View.OnClickListener {

    final GiftCardActivity giftCardActivity;

    GiftCardRechargeClickListener(GiftCardActivity giftCardActivity) {
        this.giftCardActivity = giftCardActivity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent();
        i.putExtra("fromwhere","bind");
        i.setClass(giftCardActivity, RechargeActivity.class);
        giftCardActivity.startActivity(i);
    }
}
