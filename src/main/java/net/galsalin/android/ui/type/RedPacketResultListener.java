/*
 * Writes the red packet dialog's result back to the activity, always setting couponChanged and
 * rerunning updateCoupons and calculateTotal. A submit stores the selection map, the joined ids
 * and the price. A cancel shows a toast, zeroes the price and recalculates, and only then clears
 * the ids, amount, map and redPacketSelections.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import java.util.HashMap;

/**
 * 购买第一步页面，红包选择（取消选择）后的回调方法
 */
class RedPacketResultListener implements HongbaoSelectListener {
    final RedPacketClickListener outer;

    RedPacketResultListener(RedPacketClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(boolean isSubmit, HashMap<String, Boolean> map, String ids, String price) {
        outer.activity.couponChanged = true;
        if (isSubmit) {
            outer.activity.selectedRedPackets = map;
            outer.activity.redPacketIds = ids;
            outer.activity.redPacketPrice = price;
            outer.activity.updateCoupons();
            outer.activity.calculateTotal();
        } else {
            Toast.makeText(outer.activity.getApplicationContext(),
                    "取消使用红包~", Toast.LENGTH_SHORT).show();
            // redPacketPrice is zeroed before the recalculation so that the new total drops the
            // packet. The remaining fields are cleared only after calculateTotal has run.
            outer.activity.redPacketPrice = "0.00";
            outer.activity.updateCoupons();
            outer.activity.calculateTotal();
            outer.activity.redPacketIds = "";
            outer.activity.redPacketAmount = "0.00";
            outer.activity.selectedRedPackets = new HashMap<String, Boolean>();
            outer.activity.redPacketSelections.clear();
        }
    }
}
