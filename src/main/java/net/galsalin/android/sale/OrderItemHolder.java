/*
 * Holds references to one delivery row's views, like OrderViewHolder does for sale rows. Unlike
 * there, payWay and payMoney are layouts, not text views.
 */
package net.galsalin.android.sale;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderItemHolder {
	final DeliveryAdapter owner;

	OrderItemHolder(DeliveryAdapter deliveryAdapter) {
		this.owner = deliveryAdapter;
	}

	TextView orderNum = null;
	TextView status = null;
	ImageView goodsImage;
	TextView goodsName;
	TextView goodsNum;
	TextView allText;
	TextView searchText;
	TextView stateDesc;

	LinearLayout payWay;
	LinearLayout payMoney;
}
