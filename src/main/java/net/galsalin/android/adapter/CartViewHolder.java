/*
 * Caches the child views of one cart row so CartAdapter2 can rebind a recycled row without new
 * findViewById lookups. checkBox is public so code outside the package can reach it.
 */
package net.galsalin.android.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CartViewHolder {
	
	final CartAdapter2 owner;
	
	public CartViewHolder(CartAdapter2 adapter){
		this.owner = adapter;
	}
	
	TextView storeName;
	TextView goodsName;
	TextView goodsPrice;
	TextView number;
	TextView minusButton;
	TextView plusButton;
	ImageView goodsPic;
	ImageView deleteButton;
	public CheckBox checkBox;
	RelativeLayout topLayout;


}
