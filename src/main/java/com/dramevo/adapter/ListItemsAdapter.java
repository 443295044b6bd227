/*
 * Binds HomeModule entries to rows built from the listitems layout, filling each row from the
 * entry's goods card. Each row shows the title, price, like count, a Picasso-loaded thumbnail, a
 * market price struck through when present, and a liked or unliked icon. Rows are reused through a
 * ListItemsViewHolder kept in the view tag. Each like icon gets a ListItemsClickListener that
 * reads this adapter's items and listener on tap, so setListener has to come before the first tap.
 */
package com.dramevo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dramevo.model.HomeModule;

import java.util.ArrayList;

import net.talranor.android.R;

public class ListItemsAdapter extends BaseAdapter {

	/**
	 * Package-visible so ListItemsClickListener can look up the tapped entry; held by reference,
	 * not copied.
	 */
	ArrayList<HomeModule> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Read by ListItemsClickListener; null until setListener assigns it.
	 */
	OnListItemActionListener listener;

	public ListItemsAdapter(Context mContext, ArrayList<HomeModule> items) {
		this.context = mContext;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	public void setListener(OnListItemActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemsViewHolder holder;
		// A null convertView means a new row must be inflated and its views found; otherwise the
		// cached holder from the tag is used.
		if (convertView == null) {
			holder = new ListItemsViewHolder();
			convertView = inflater.inflate(R.layout.listitems, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.iamge_id);
			holder.title = (TextView) convertView.findViewById(R.id.list_title);
			holder.price = (TextView) convertView.findViewById(R.id.list_price);
			holder.likeCount = (TextView) convertView
					.findViewById(R.id.lsit_zang);
			holder.likeIcon = (ImageView) convertView
					.findViewById(R.id.image_zang);
			holder.marketPrice = (TextView) convertView
					.findViewById(R.id.list_marketprice);

			// The tag carries the holder to later binds of this same view.
			convertView.setTag(holder);
		} else {
			holder = (ListItemsViewHolder) convertView.getTag();
		}

		holder.title.setText(items.get(position).getGoodsCard().getTitle());
		holder.price.setText(items.get(position).getGoodsCard().getPrice());
		holder.likeCount.setText(items.get(position).getGoodsCard().getLikeCount());
		// The tag is this adapter, so Picasso can pause or cancel all of its thumbnail loads
		// together.
		Picasso.with(context)
				.load(items.get(position).getGoodsCard().getImageUrl()).tag(this)
				.into(holder.thumbnail);
		// With an empty market price the view is set to GONE; with a value it is shown struck
		// through. Both cases set visibility explicitly because rows are recycled.
		if (!items.get(position).getGoodsCard().getMarketPrice().equals("")) {
			holder.marketPrice.setVisibility(View.VISIBLE);
			holder.marketPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			holder.marketPrice.setText(items.get(position).getGoodsCard()
					.getMarketPrice());
		} else {
			holder.marketPrice.setVisibility(View.GONE);
		}

		// The icon is reset in both branches so a reused row does not show the prior entry's liked
		// state.
		if (items.get(position).getGoodsCard().isLiked()) {
			holder.likeIcon.setBackgroundResource(R.drawable.zang_f);
		} else {
			holder.likeIcon.setBackgroundResource(R.drawable.zang);
		}

		// Rebinding the listener each time keeps the reported position in step with the row's
		// current content.
		holder.likeIcon.setOnClickListener(new ListItemsClickListener(this,
				position));
		return convertView;
	}
}
