/*
 * Adapts a list of area maps to plain text rows for an Android list widget. setAreaList swaps the
 * backing list and asks attached views to redraw, and getView writes each map's "adds" value into
 * a padded TextView that it creates or reuses.
 */
package net.galsalin.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/** The list of areas a goods ships to ({id, adds} maps), shown in the goods screens' area picker. */
public class ViewHelper extends BaseAdapter {
	private final Context context;
	/**
	 * Starts empty, so getCount returns 0 before any setAreaList call.
	 */
	private ArrayList<HashMap<String, Object>> areaList = new ArrayList<HashMap<String, Object>>();

	public ViewHelper(Context context) {
		this.context = context;
	}

	public void setAreaList(ArrayList<HashMap<String, Object>> areaList) {
		this.areaList = areaList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return areaList.size();
	}

	@Override
	public Object getItem(int position) {
		return areaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
		view.setPadding(30, 25, 30, 25);
		// String.valueOf turns a missing "adds" key into the text "null" instead of throwing.
		view.setText(String.valueOf(areaList.get(position).get("adds")));
		return view;
	}
}
