/*
 * Opens the red packet picker for the first purchase step. It marks the red packet view and builds
 * the dialog from the activity's packet list, current selection, cart info and pay amount. It then
 * shows the dialog and attaches the result listener.
 */
package net.galsalin.android.ui.type;

import android.view.View;

/**
 * 购买第一步页面，红包点击选择事件
 */
class RedPacketClickListener implements View.OnClickListener {
    final BuyStep1Activity activity;

    RedPacketClickListener(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.markRedPacket(activity.redPacketView);
        HongbaoDialog hongbaoDialog = new HongbaoDialog(activity,
                activity.redPackets, activity.selectedRedPackets, activity.orderInfo.getCartInfo(), Double.valueOf(activity.payAmount));
        hongbaoDialog.show();
        hongbaoDialog.setSelectListener(new RedPacketResultListener(this));
    }
}
