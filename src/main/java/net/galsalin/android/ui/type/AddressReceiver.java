/*
 * Receives two broadcasts for the first purchase step and writes their extras straight into fields
 * and views of the owning BuyStep1Activity. An address broadcast carrying addressId fills the
 * name, address and phone texts, swaps the no-address layout for the address layout, and passes
 * the city and area ids to changeAddress. The same action without addressId matches neither branch
 * and does nothing. A voucher broadcast parses voucher_price into voucherDiscount and reruns
 * calculateTotal.
 */
package net.galsalin.android.ui.type;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 购买第一步广播接收器
 *  1）广播action
 *      New address broadcast action: www.selrozo.net (with addressId; without it, a list refresh, ignored)
 *      Voucher broadcast action: www.selrozo.net2
 *  2）广播内包含的extra
 *      New address：tureName，addressInFo，mobPhone，cityId，areaId，addressId
 *      Voucher broadcast：voucher_price
 */
class AddressReceiver extends BroadcastReceiver {
    final BuyStep1Activity activity;

    AddressReceiver(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The addressId check tells a chosen address apart from a plain refresh on the same
        // action. Without it the branch would copy missing extras into the activity as null.
        if (action.equals("www.selrozo.net") && intent.hasExtra("addressId")) {
            // 接收地址传递过来的值
            activity.cityId = intent.getStringExtra("cityId");
            activity.areaId = intent.getStringExtra("areaId");
            String tureName = intent.getStringExtra("tureName");
            String addressInFo = intent.getStringExtra("addressInFo");
            String MobPhone = intent.getStringExtra("mobPhone");
            activity.addressId = intent.getStringExtra("addressId");

            activity.trueNameText.setText(tureName);
            activity.addressInfoText.setText(addressInFo);
            activity.mobPhoneText.setText(MobPhone);
            activity.addressLayout.setVisibility(View.VISIBLE);
            activity.noAddressLayout.setVisibility(View.GONE);
            // cityId and areaId are stored on the activity first, so changeAddress receives the
            // values that were just set.
            activity.changeAddress(activity.cityId, activity.areaId);
        } else if (action.equals("www.selrozo.net2")) {
            String voucherPrice = intent.getStringExtra("voucher_price");
            // A null value, the literal text "null" or an empty string is skipped and the previous
            // discount is kept. For example, "12.50" sets voucherDiscount to 12.5 before the total
            // is recomputed.
            if (voucherPrice != null && !voucherPrice.equals("null") && !voucherPrice.equals("")) {
                activity.voucherDiscount = Double.parseDouble(voucherPrice);
                activity.calculateTotal();
            }
        }
    }
}
