/*
 * Binds one order's goods lines to rows of listivew_order_goods_item. getView inflates a row once,
 * caches its five views in an OrderViewHolder stored as the row's tag, and on every call refills
 * picture, name, price and count from the line at that position. A new click listener carrying
 * that line is set each time, so a recycled row always answers for the goods it currently shows.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.model.OrderGoodsList;
import net.selrozo.image.ImageLoader;

/**
 * The goods lines of one order in the order lists: picture, name, price and count; a tap on a
 * line opens the order's details.
 */
public class OrderGoodsAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private ArrayList<OrderGoodsList> goodsList = new ArrayList<OrderGoodsList>();

	public OrderGoodsAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<OrderGoodsList> goodsList) {
		// Only the reference is stored, so call notifyDataSetChanged afterwards for the list to
		// redraw.
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listivew_order_goods_item, null);
			holder = new OrderViewHolder(this);
			holder.container = (LinearLayout) convertView.findViewById(R.id.orderGoodsLayout);
			holder.picture = (ImageView) convertView.findViewById(R.id.imageGoodsPic);
			holder.nameText = (TextView) convertView.findViewById(R.id.textGoodsName);
			holder.countText = (TextView) convertView.findViewById(R.id.textGoodsNum);
			holder.priceText = (TextView) convertView.findViewById(R.id.textGoodsPrice);
			convertView.setTag(holder);
		} else {
			// A recycled row brings its holder through the tag, which skips the findViewById
			// lookups.
			holder = (OrderViewHolder) convertView.getTag();
		}
		OrderGoodsList goods = goodsList.get(position);
		// The default goods drawable is passed to the loader along with the image URL.
		ImageLoader.getInstance().displayImage(holder.picture, goods.getGoods_image_url(), R.drawable.default_goods_image_240);
		holder.nameText.setText(goods.getGoods_name());
		// Example: price "12.50" and count "3" show as "￥12.50" and "×3".
		holder.priceText.setText("￥" + goods.getGoods_price());
		holder.countText.setText("×" + goods.getGoods_num());
		holder.container.setOnClickListener(new OrderGoodsClickListener(this, goods));
		return convertView;
	}
}
