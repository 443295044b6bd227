/*
 * Supplies the sales screen's spinner with one text row per string in the array given to the
 * constructor. Each row's id is its position, and getItem returns the string itself. getView
 * inflates saling_spin_items on every call, ignoring convertView, and writes the string into
 * spin_title_type.
 */
package net.galsalin.android.sale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.talranor.android.R;

/**
	 * spinner适配器
	 * 
	 */
	public class SaleSpinnerAdapter extends BaseAdapter {
		final Sale_Saling_Activity activity;
		private String[] items = null;
		private Context context;

		LayoutInflater inflater;

		/**
		 * The array is kept as given, so getCount and the rows follow any later change to its
		 * contents.
		 */
		public SaleSpinnerAdapter(Sale_Saling_Activity activity, Context context, String[] strings) {
			this.activity = activity;
			this.items = strings;
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int pos) {
			return items[pos];
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			// A new row is inflated for each call with no parent, so no recycled view is reused.
			convertView = inflater.inflate(R.layout.saling_spin_items, null);

			if (convertView != null) {
				TextView view = (TextView) convertView
						.findViewById(R.id.spin_title_type);
				view.setText(items[pos]);
			}
			return convertView;
		}

	}
