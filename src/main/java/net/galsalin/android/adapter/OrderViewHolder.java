/*
 * Plain holder for the views of one OrderGoodsAdapter row, with a reference back to that adapter.
 * It has no behaviour of its own.
 */
package net.galsalin.android.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OrderViewHolder {

    final OrderGoodsAdapter outer;

    LinearLayout container;
    ImageView picture;
    TextView nameText;
    TextView countText;
    TextView priceText;
    TextView statusText;
    ImageView badge;

    public OrderViewHolder(OrderGoodsAdapter orderGoodsAdapter) {
        outer = orderGoodsAdapter;
    }
}
