/*
 * ListView adapter over tracking maps held by reference, not copied; each row shows an entry's
 * time and context text, and item ids are just positions.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.talranor.android.R;

/** The tracking lines of a shipment: each map holds time and context. */
class LogisticeTrackAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Map<String, String>> items;

	LogisticeTrackAdapter(Context context, List<Map<String, String>> items) {
		this.inflater = LayoutInflater.from(context);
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
		// A recycled row is reused as is with both texts overwritten, so no earlier entry's text
		// remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.logistice_track_item, null);
		}
		((TextView) convertView.findViewById(R.id.logisticetime)).setText(items.get(position).get("time"));
		((TextView) convertView.findViewById(R.id.logisticecontext)).setText(items.get(position).get("context"));
		return convertView;
	}
}
