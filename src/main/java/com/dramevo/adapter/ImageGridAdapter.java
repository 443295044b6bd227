/*
 * Fills a grid with images taken from each HomeModule's MomItemAdv and loaded through Picasso.
 * Each newly inflated cell has its image view sized once from the constructor's width and height.
 * The cell is then reused through an ImageHolder kept in its tag.
 */
package com.dramevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dramevo.model.HomeModule;

import java.util.ArrayList;

import net.talranor.android.R;

public class ImageGridAdapter extends BaseAdapter {
	private ArrayList<HomeModule> items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Cell width, and a base height from which getView derives the image height.
	 */
	private int width,height;

	public ImageGridAdapter(Context context, ArrayList<HomeModule> items,
			int width, int height) {
		this.context = context;
		this.items = items;
		this.width = width;
		this.height = height;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		ImageHolder holder;
		if (convertView == null) {
			holder = new ImageHolder();
			convertView = inflater.inflate(R.layout.listitemoen, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.listid);

			// Sizing runs only for freshly inflated cells; recycled cells keep the sizes they were
			// given then.
			ViewGroup.LayoutParams layoutParams = holder.thumbnail.getLayoutParams();
			layoutParams.width = width;
			// Integer math divides first: height 101 gives 101/2 = 50, then 50*3 = 150, so an odd
			// height loses its half before scaling.
			layoutParams.height = height/2*3;
			holder.thumbnail.setLayoutParams(layoutParams);
			holder.thumbnail.setMaxWidth(width);
			holder.thumbnail.setMaxHeight(height/2*3);

			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		
		// This request is tagged with the context rather than the adapter, so canceling or pausing
		// by that context affects these loads.
		Picasso.with(context)
			.load(items.get(position).getMomItemAdv().getImageUrl())
			.tag(context).into(holder.thumbnail);
		return convertView;
	}

}
