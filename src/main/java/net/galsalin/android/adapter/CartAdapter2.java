/*
 * Binds a list of CartList entries to cart rows showing store, goods name, price, quantity,
 * picture and a selection checkbox. getView inflates a row once, caches its child views in a
 * CartViewHolder kept as the view tag, and refills them from the entry at that position on every
 * bind. The checked state comes from the activity's checkedItems map, keyed by cart id. On each
 * bind the delete, minus and plus buttons get new listeners that call back into the CartActivity
 * passed to the constructor. Until setCarts is called the count is zero.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.model.CartList;
import net.galsalin.android.ui.cart.CartActivity;

public class CartAdapter2 extends BaseAdapter {
	
	private LayoutInflater inflater;
	public ArrayList<CartList> carts;
	MyApp app;
	CartActivity cartActivity;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	/**
	 * Holder of the most recently bound row; every getView call reassigns it.
	 */
	public CartViewHolder holder;

	public CartAdapter2(Context context, CartActivity cartActivity) {
		this.cartActivity = cartActivity;
		inflater = LayoutInflater.from(context);
		this.app = (MyApp) context.getApplicationContext();
		imageLoader = ImageLoader.getInstance();
		// The default goods picture shows while loading, for an empty URL and on failure. RGB_565
		// stores two bytes per pixel instead of the four of ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	public void setCarts(ArrayList<CartList> carts) {
		this.carts = carts;
	}

	public int getCount() {
		// A null list counts as empty, so the list can be attached before the data arrives.
		return carts == null ? 0 : carts.size();
	}

	public Object getItem(int position) {
		return carts.get(position);
	}


	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row inflates the layout and looks up its views; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listivew_cart_item, null);
			holder = new CartViewHolder(this);
			holder.storeName = (TextView) convertView
					.findViewById(R.id.textCartStoreName);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.textCartGoodsName);
			holder.goodsPrice = (TextView) convertView
					.findViewById(R.id.textCartGoodsPrice);
			holder.number = (TextView) convertView.findViewById(R.id.textCartNumber);
			holder.minusButton = (TextView) convertView.findViewById(R.id.goodscart_jianshao);
			holder.plusButton = (TextView) convertView.findViewById(R.id.goodscart_zengjia);
			holder.goodsPic = (ImageView) convertView
					.findViewById(R.id.imageCartPic);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.imageCartDetele);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBoxCart);
			holder.topLayout = (RelativeLayout) convertView
					.findViewById(R.id.cart_item_top);
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}

		CartList cart = carts.get(position);
		holder.storeName.setText(cart.getStore_name());
		holder.goodsName.setText(cart.getGoods_name());
		holder.goodsPrice.setText("￥ " + cart.getGoods_price());
		holder.number.setText(cart.getGoods_num());

		// A cart id with no entry in checkedItems is shown unchecked, which also clears a check
		// left over on a recycled row.
		if (cartActivity.checkedItems.get(cart.getCart_id()) != null) {
			boolean isChecked = cartActivity.checkedItems.get(cart.getCart_id());
			holder.checkBox.setChecked(isChecked);
		} else
			holder.checkBox.setChecked(false);

		imageLoader.displayImage(cart.getGoods_image_url(), holder.goodsPic, options);
		// Listeners are replaced on every bind so that a recycled row's buttons act on the entry
		// now shown, not the one it held before.
		holder.deleteButton.setOnClickListener(new CartDeleteClickListener(this, cart));
		holder.minusButton.setOnClickListener(new CartMinusClickListener(this, cart));
		holder.plusButton.setOnClickListener(new CartPlusClickListener(this, cart));
		// The top section appears only on the first row: position 0 shows it, and positions 1, 2
		// and so on hide it.
		if(position == 0)
			holder.topLayout.setVisibility(View.VISIBLE);
		else
			holder.topLayout.setVisibility(View.GONE);
		return convertView;

	}
	

	

}
