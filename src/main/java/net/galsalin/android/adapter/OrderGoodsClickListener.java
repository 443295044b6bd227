/*
 * Click handler for an order row. It opens Order_details_Activity with the row's order id in the
 * order_id extra, using the adapter's context to start it.
 */
package net.galsalin.android.adapter;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderGoodsList;
import net.galsalin.android.ui.mystore.Order_details_Activity;

class OrderGoodsClickListener implements View.OnClickListener {

    final OrderGoodsAdapter outer;
    final OrderGoodsList order;

    OrderGoodsClickListener(OrderGoodsAdapter orderGoodsAdapter, OrderGoodsList orderGoodsList) {
        this.outer = orderGoodsAdapter;
        this.order = orderGoodsList;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(outer.context, Order_details_Activity.class);
        // The id comes from the OrderGoodsList captured when this listener was created.
        intent.putExtra("order_id", order.getOrder_id());
        outer.context.startActivity(intent);
    }

}
