/*
 * Backs FilterFragment's price grid, drawing each price string, stored under the brand_name key,
 * as the label of a reused cell. The highlighted cell is the fragment's selectedPrice.
 * PriceClickListener changes it and sets this adapter on the grid again, so all cells redraw.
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

/**
 * 依据返回来的价格筛选进行动态加载数据，适配到页面上
 */

public class PriceAdapter extends BaseAdapter {
	
	final FilterFragment fragment;
	ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
	private LayoutInflater inflater;

	public PriceAdapter(FilterFragment fragment, ArrayList<HashMap<String, Object>> items, Context context) {
		super();
		this.fragment = fragment;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives no cells.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// position must lie within items; getCount bounds the positions the grid asks for.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriceViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_color_item, null);
			holder = new PriceViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.textCheck);
			// The inflated background is kept in the label's tag, so a recycled cell that was
			// highlighted can get its plain background back.
			holder.label.setTag(holder.label.getBackground());
			convertView.setTag(holder);
		} else {
			holder = (PriceViewHolder) convertView.getTag();
		}
		// The cell at selectedPrice gets the pressed background; others get their layout background back.
		if(position == fragment.selectedPrice){
			holder.label.setBackgroundResource(R.drawable.product_detail_color_size_press);
		} else {
			holder.label.setBackgroundDrawable((Drawable) holder.label.getTag());
		}
		// Calling toString on the value requires every item to hold a non-null brand_name.
		holder.label.setText(items.get(position).get("brand_name").toString());
		return convertView;
	}

}
