/*
 * Opens the voucher picker. It marks the voucher view and builds VoucherDialog from the voucher
 * list, the current voucherId (used for preselection) and the pay amount. It then shows the dialog
 * and sets the result listener.
 */
package net.galsalin.android.ui.type;

import android.view.View;

/**
 * 购买第一步页面，乐券点击选择事件
 */
class VoucherClickListener implements View.OnClickListener {
    final BuyStep1Activity activity;

    VoucherClickListener(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.markVoucher(activity.voucherView);
        VoucherDialog voucherDialog = new VoucherDialog(activity,
                activity.vouchers, activity.voucherId,Double.valueOf(activity.payAmount));
        voucherDialog.show();
        voucherDialog.setListener(new VoucherResultListener(this));
    }
}
