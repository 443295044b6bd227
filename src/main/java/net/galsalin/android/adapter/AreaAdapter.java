/*
 * Feeds the areas of one level to a list. setAreaList stores the list, and getView puts each
 * area's name into the platform's one-line list row, inflating a row only when no recycled one is
 * passed in.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.galsalin.android.model.CityList;

/** The areas of one level (province, city or district) in a picker list; a row shows area_name. */
public class AreaAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<CityList> areas;

	public AreaAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setAreaList(ArrayList<CityList> areas) {
		// Only the reference is stored, so the list on screen shows the new areas once
		// notifyDataSetChanged is called.
		this.areas = areas;
	}

	@Override
	public int getCount() {
		// A null list, as before the first setAreaList, counts as zero rows, so getView is never
		// asked for one.
		return areas == null ? 0 : areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(areas.get(position).getArea_name());
		return convertView;
	}
}
