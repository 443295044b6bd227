/*
 * Caches the seven text views of a coupon row. VoucherAdapter looks them up once when the row is
 * inflated and reuses them through the row's tag.
 */
package net.galsalin.android.ui.mystore;

import android.widget.TextView;

public class VoucherViewHolder {

    final VoucherAdapter adapter;

    TextView title;//优惠券名称
    TextView price;//面值
    TextView activeDate;//使用门槛
    TextView startDate;//开始时间
    TextView endDate;//结束时间
    TextView button;//按钮
    TextView receivedDate;// 领取时间

    public VoucherViewHolder(VoucherAdapter adapter) {
        this.adapter = adapter;
    }
}
