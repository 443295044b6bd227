/*
 * Supplies a string array to a spinner, one row per string. Each row is inflated from
 * saling_spin_items with the string set in its spin_title_type text view, and each item's id is
 * its position.
 */
package net.galsalin.android.sale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.talranor.android.R;

public class SpinnerItemAdapter extends BaseAdapter{

	private String[] items;

	LayoutInflater inflater;

	final Sale_Irregular_Activity activity;

	public SpinnerItemAdapter(Sale_Irregular_Activity activity, Context context, String[] strings) {
		this.activity = activity;
		items = strings;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		// A fresh row is inflated on every call, and the recycled view passed in is not reused.
		View view = this.inflater.inflate(R.layout.saling_spin_items, null);
		if (view != null) {
			TextView name = (TextView) view.findViewById(R.id.spin_title_type);
			String str = items[position];
			name.setText(str);
		}
		return view;
	}

}
