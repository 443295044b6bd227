/*
 * Applies the voucher dialog's result to the activity, setting couponChanged either way. A submit
 * stores the joined info string, the voucher_t_id and the price. A cancel shows a toast and sets
 * the price to "0.00", then clears the amount, info, id and voucherSelections. Both paths call
 * updateCoupons and then calculateTotal, so the total reflects the new price.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

/**
 * 购买第一步页面，乐券选择（取消选择）后的回调方法
 */
class VoucherResultListener implements VoucherCallback {
    final VoucherClickListener outer;

    VoucherResultListener(VoucherClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(boolean isSubmit, String info, String id, String price) {
        outer.activity.couponChanged = true;
        if (isSubmit) {
            outer.activity.voucherInfo = info;
            // The id stored here is what VoucherClickListener passes to the next dialog to
            // preselect its row.
            outer.activity.voucherId = id;
            outer.activity.voucherPrice = price;
            outer.activity.updateCoupons();
            outer.activity.calculateTotal();
        } else {
            Toast.makeText(outer.activity.getApplicationContext(), "取消使用乐券~", Toast.LENGTH_SHORT)
                    .show();
            outer.activity.voucherPrice = "0.00";
            outer.activity.updateCoupons();
            outer.activity.calculateTotal();
            outer.activity.voucherAmount = "0.00";
            outer.activity.voucherInfo = "";
            outer.activity.voucherId = "";
            outer.activity.voucherSelections.clear();
        }
    }
}
