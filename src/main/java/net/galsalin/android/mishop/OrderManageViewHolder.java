/*
 * Holds the views of one order row so that recycled rows skip findViewById.
 */
package net.galsalin.android.mishop;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 定义变量
 *
 */
class OrderManageViewHolder {
	public ImageView goodsImage;
	public TextView title;
	public TextView price, storeName,quantity;
	final Mishop_OrderManageActivity activity;
	
	OrderManageViewHolder(Mishop_OrderManageActivity activity){
		this.activity = activity;
	}
}
