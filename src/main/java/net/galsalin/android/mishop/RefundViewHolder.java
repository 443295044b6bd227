/*
 * Caches the four TextViews of one refund row; they are the order row's views, filled with refund
 * fields.
 */
package net.galsalin.android.mishop;

import android.widget.TextView;

class RefundViewHolder {
    final Mishop_yongjin_xiangxiActivity activity;

    public TextView orderSnText;
    public TextView refundAmountText;
    public TextView commisAmountText;
    public TextView adminDateText;

    RefundViewHolder(Mishop_yongjin_xiangxiActivity activity) {
        this.activity = activity;
    }
}
