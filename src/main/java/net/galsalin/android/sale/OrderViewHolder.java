/*
 * Holds one sale order row's views. SaleOrderAdapter fills it once when the row is inflated and
 * stores it as the row's tag, so reused rows skip the lookups.
 */
package net.galsalin.android.sale;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
	final SaleOrderAdapter owner;
	OrderViewHolder(SaleOrderAdapter saleOrderAdapter) {
		this.owner = saleOrderAdapter;
	}

	TextView orderNum = null;
	TextView status = null;
	ImageView goodsImage;
	TextView goodsName;
	TextView goodsNum;
	TextView allText;
	TextView searchText;
	TextView stateDesc;
	TextView payWay;
	TextView payMoney;
	Button cancelButton;
	Button changeButton;
	Button shipButton;
	Button lockButton;
	Button logisticsButton;
	Button detailsButton;
}
