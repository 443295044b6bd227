/*
 * Supplies one text row per string in the given array, each row showing that string in the single
 * title view of its layout.
 */
package net.galsalin.android.sale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.talranor.android.R;

public class SpinnerItemAdapter2 extends BaseAdapter {
	// 数据
	private String[] items;

	LayoutInflater inflater;

	final Wait_Up_Activity activity;

	public SpinnerItemAdapter2(Wait_Up_Activity act, Context context, String[] items) {
		activity = act;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int arg0) {
		return items[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// A fresh row is inflated on every call and the offered view is never reused, so each bind
		// costs one inflate.
		convertView = inflater.inflate(R.layout.saling_spin_items, null);
		// The inflated row is checked for null before its title view is filled.
		if (convertView != null) {
			TextView textView = (TextView) convertView.findViewById(R.id.spin_title_type);
			textView.setText(items[position]);
		}
		return convertView;
	}

}
