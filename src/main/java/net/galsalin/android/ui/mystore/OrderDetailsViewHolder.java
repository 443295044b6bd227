/*
 * Holds the child views of one order-goods row. OrderDetailsAdapter looks them up once when the
 * row is inflated and reuses them through the row's tag.
 */
package net.galsalin.android.ui.mystore;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderDetailsViewHolder {

    final Cancel_order_Activity activity;

    public ImageView goodsImage;
    public TextView goodsName;
    public TextView goodsPrice;
    public TextView goodsQuantity;
    public TextView applyButton;
    public LinearLayout afterSalesLayout;

    OrderDetailsViewHolder(Cancel_order_Activity act) {
        activity = act;
    }
}
