/*
 * Caches the four TextViews of one order row, so OrderListAdapter.getView skips findViewById on
 * recycled rows.
 */
package net.galsalin.android.mishop;

import android.widget.TextView;

/**
 * 控件缓存类
 * 
 */
class OrderViewHolder {
    final Mishop_yongjin_xiangxiActivity activity;

    public TextView orderSnText;
    public TextView orderAmountText;
    public TextView shippingFeeText;
    public TextView commisPriceText;

    OrderViewHolder(Mishop_yongjin_xiangxiActivity activity) {
        this.activity = activity;
    }
}
