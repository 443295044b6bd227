/*
 * Closes the voucher dialog and reports a cancel with empty strings and a "0.00" price.
 * setListener must have been called first, since listener is used directly.
 */
package net.galsalin.android.ui.type;

import android.view.View;

/**
 * 立即购买，选择/取消使用代金券，取消点击事件，取消使用
 *
 */
class VoucherCancelListener implements View.OnClickListener {
    final VoucherDialog dialog;

    VoucherCancelListener(VoucherDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.listener.onClick(false, "", "", "0.00");
    }
}
