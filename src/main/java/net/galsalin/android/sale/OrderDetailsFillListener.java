package net.galsalin.android.sale;

import android.view.View;

import java.util.Map;

/**
 * Listener that shows the details of one ordered item in the goods details layout.
 */
class OrderDetailsFillListener implements View.OnClickListener {
    final Sale_OrderDetails_Activity activity;
    final Map data;

    OrderDetailsFillListener(Sale_OrderDetails_Activity a, Map m) {
        activity = a;
        data = m;
    }

    @Override
    public void onClick(View v) {
        // Set the content of each field with order details.
        activity.goodsNameView.setText((CharSequence) data.get("goods_name"));
        activity.goodsPriceView.setText("¥ " + (String) data.get("goods_price"));
        activity.goodsNumView.setText(" x " + (String) data.get("goods_num"));
        activity.saleGidView.setText("商家货号:" + (String) data.get("goods_serial"));
        activity.payMoneyView.setText("实际支付金额:" + (String) data.get("goods_all_price"));
        activity.saleNumView.setText("数量:" + (String) data.get("goods_num"));
        activity.commissionRateView.setText("佣金比例:" + (String) data.get("commis_rate"));
        activity.commissionView.setText("支付佣金:" + (String) data.get("commis_price"));

        // Show the goods details layout.
        activity.goodsDetailsLayout.setVisibility(View.VISIBLE);
    }
}
