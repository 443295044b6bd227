/*
 * Turns a list of string maps into rows of the dialog_list_checkbox layout, showing a card name, a
 * price prefixed with a yuan sign, a date text and a checkbox whose state comes from "checked".
 * getView inflates a row only when no recycled view is offered, caches its child views in a
 * ViewHolder stored as the row's tag, and hides the row's image so that only the checkbox marks
 * selection.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;

public class DialogListAdapter extends BaseAdapter {
	/**
	 * Shared across calls and overwritten on each getView; it is only read within the call that
	 * set it.
	 */
	private ViewHolder holder;
	private List<HashMap<String, String>> list;
	private LayoutInflater inflater;

	public DialogListAdapter(Context con, List<HashMap<String, String>> list) {

		this.list = list;
		inflater = LayoutInflater.from(con);

	}

	public int getCount() {

		return list.size();
	}

	public Object getItem(int position) {

		return list.get(position);
	}

	public long getItemId(int position) {

		// The row position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dialog_list_checkbox, null);

			holder = new ViewHolder();
			holder.dialog_card_name = (TextView) convertView
					.findViewById(R.id.dialog_card_name);
			holder.dialog_card_price = (TextView) convertView
					.findViewById(R.id.dialog_card_price);
			holder.dailog_data = (TextView) convertView
					.findViewById(R.id.dailog_data);
			holder.check = (CheckBox) convertView
					.findViewById(R.id.dialog_checkbox);
			holder.image = (ImageView) convertView
					.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The layout's image view is hidden on every bind, because this list shows selection with
		// the checkbox.
		holder.image.setVisibility(View.GONE);
		// Reads "card_name", "card_price" and "data"; a missing key shows as the text "null".
		holder.dialog_card_name.setText(list.get(position).get("card_name"));
		holder.dialog_card_price.setText("￥ "+list.get(position).get("card_price"));
		holder.dailog_data.setText(list.get(position).get("data"));

		// A missing "checked" key throws NullPointerException. A value other than "0" or "1"
		// leaves a recycled checkbox in its previous row's state.
		if (list.get(position).get("checked").equals("0")) {
			holder.check.setChecked(false);
		}
		if (list.get(position).get("checked").equals("1")) {
			holder.check.setChecked(true);
		}

		return convertView;
	}

	public class ViewHolder {

		TextView dialog_card_name;

		TextView dialog_card_price;

		TextView dailog_data;
		
		ImageView image;

		CheckBox check;

	}
}
