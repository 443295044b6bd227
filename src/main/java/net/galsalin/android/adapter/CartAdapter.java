/*
 * List adapter for shopping-cart rows. Each CartList entry fills in the name, the price with a
 * yuan sign, the quantity and a gift icon, and starts an ImageLoadTask for the goods picture. Rows
 * are recycled through an ItemViewHolder stored as the view tag. The public holder field always
 * points at the holder from the latest getView call.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.common.ImageLoadTask;
import net.galsalin.android.model.CartList;

public class CartAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<CartList> cartItems;
	public ItemViewHolder holder;

	public CartAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Keeps the given list. A null list shows zero rows.
	 */
	public void setCartItems(ArrayList<CartList> cartItems) {
		this.cartItems = cartItems;
	}

	@Override
	public int getCount() {
		return (cartItems == null) ? 0 : cartItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return cartItems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listivew_store_cart_item2, null);
			// The holder is created only for a freshly inflated row, and its view lookups run once
			// per row.
			holder = new ItemViewHolder(this);
			holder.picture = (ImageView) convertView.findViewById(R.id.imageGoodsPic);
			holder.title = (TextView) convertView.findViewById(R.id.textGoodsName);
			holder.subtitle = (TextView) convertView.findViewById(R.id.textGoodsPrice);
			holder.description = (TextView) convertView.findViewById(R.id.textGoodsNUM);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageZengIco);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		CartList cartgoods = cartItems.get(position);
		holder.title.setText(cartgoods.getGoods_name());
		holder.subtitle.setText("￥" + cartgoods.getGoods_price());
		holder.description.setText(cartgoods.getGoods_num());
		// Only the exact string "true" shows the gift icon. Setting GONE in the other branch keeps
		// a recycled row from carrying over an icon from its previous item. A null premiums value
		// throws here.
		if (cartgoods.getPremiums().equals("true")) {
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setVisibility(View.GONE);
		}

		// A new ImageLoadTask starts on every bind, recycled rows included.
		new ImageLoadTask(cartgoods.getGoods_image_url(), holder.picture).execute();

		return convertView;
	}

}
