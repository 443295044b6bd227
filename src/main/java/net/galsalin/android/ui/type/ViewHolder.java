/*
 * Holds the title, price, date, check image and checkbox views of one voucher row. VoucherAdapter
 * looks them up once per inflated view and then reuses them through the view's tag.
 */
package net.galsalin.android.ui.type;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 立即购买，选择/取消使用代金券适配器的列表项
 *
 */
public class ViewHolder {
    final VoucherAdapter adapter;
    TextView titleView;
    TextView priceView;
    TextView dateView;
    ImageView imageView;
    CheckBox checkBox;

    public ViewHolder(VoucherAdapter adapter) {
        this.adapter = adapter;
    }
}
