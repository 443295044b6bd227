/*
 * Backs FilterFragment's brand grid with a list of maps, showing each map's brand_name value as
 * the label of a reused cell. The selected index lives on the fragment, not here.
 * BrandClickListener changes selectedBrand and then sets this adapter on the grid again, so every
 * cell redraws with the new highlight.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;

public class BrandAdapter extends BaseAdapter {
	
	final FilterFragment fragment;
	/**
	 * Holds the very list passed to the constructor, so later changes to that list show on the
	 * next redraw.
	 */
	ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
	private LayoutInflater inflater;

	public BrandAdapter(FilterFragment fragment, ArrayList<HashMap<String, Object>> items, Context context) {
		super();
		this.fragment = fragment;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid draws no cells.
		return items != null ? items.size() : 0;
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
		BrandViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_color_item, null);
			holder = new BrandViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.textCheck);
			// Keeps the layout's own background in the label's tag, so a recycled cell that was
			// highlighted can get its plain background back in the else branch below.
			holder.label.setTag(holder.label.getBackground());
			convertView.setTag(holder);
		} else {
			holder = (BrandViewHolder) convertView.getTag();
		}
		// Only the cell at selectedBrand gets the pressed background; others get their inflated one.
		if(position == fragment.selectedBrand){
			holder.label.setBackgroundResource(R.drawable.product_detail_color_size_press);
		} else {
			holder.label.setBackgroundDrawable((Drawable) holder.label.getTag());
		}
		holder.label.setText(items.get(position).get("brand_name").toString());
		return convertView;
	}

}
