/*
 * Shows one square thumbnail per AdItem, each loaded by Picasso into an image view that is reused
 * through ImageViewHolder. Each side is a fifth of the imageSize passed to the constructor. The
 * size is applied on every bind, not only when a row is inflated.
 */
package com.dramevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dramevo.model.AdItem;

import java.util.ArrayList;

import net.talranor.android.R;

public class ThumbnailAdapter extends BaseAdapter {

	private ArrayList<AdItem> items;
	private Context context;
	private LayoutInflater inflater;
	int spanCount;
	/**
	 * The constructor always overwrites this default with its argument.
	 */
	int imageSize = 100;
	private int selectedPosition = -1;

	public ThumbnailAdapter(Context mContext, ArrayList<AdItem> items,
			int spanCount, int tImagesize) {
		this.context = mContext;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.spanCount = spanCount;
		this.imageSize = tImagesize;
		this.items = items;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder();
			convertView = inflater.inflate(R.layout.horizontal_list_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img_list_item);

			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// force square ImageView
		ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
		// With imageSize 250 each side is 250/5 = 50 pixels; integer division drops remainders, so
		// 254 also gives 50.
		layoutParams.width = imageSize / 5;
		layoutParams.height = imageSize / 5;

		// Reapplied on every bind so fresh and recycled views match; the maximum bounds are set to
		// the same side.
		holder.imageView.setLayoutParams(layoutParams);
		holder.imageView.setMaxWidth(imageSize / 5);
		holder.imageView.setMaxHeight(imageSize / 5);

		// Tagging with this adapter lets Picasso pause or cancel these loads as a group.
		Picasso.with(context)
				.load(items.get(position).getImageUrl()).tag(this)
				.into(holder.imageView);
		return convertView;
	}
}
