/*
 * Binds a list of string maps to rows that show a name from key e_name and a check box whose state
 * comes from key status. Rows are recycled through a holder stored as each view's tag. The
 * showCheckBox flag, fixed at construction, picks between a visible check box and a clickable row
 * container.
 */
package net.galsalin.android.sale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.talranor.android.R;

public class DeliverItemAdapter extends BaseAdapter {

	List<Map<String, String>> items;
	StringCallback checkListener;
	private LayoutInflater inflater;
	private boolean showCheckBox = true;
	/**
	 * Holds the holder of the row bound most recently; getView overwrites it on every call, so it
	 * only means something during that call.
	 */
	ItemHolder2 holder;

	public DeliverItemAdapter(Context context, List<Map<String, String>> items, boolean showCheckBox) {
		super();
		this.showCheckBox = showCheckBox;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setCheckListener(StringCallback checkListener) {
		this.checkListener = checkListener;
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.defult_deliver_items,
					null);
			holder = new ItemHolder2(this);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.defult_check);
			holder.title = (TextView) convertView.findViewById(R.id.defult_name);
			holder.container = (LinearLayout)convertView.findViewById(R.id.defult_action_layout);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder2) convertView.getTag();
		}
		// Only the exact string "1" checks the box, and any other value unchecks it, which also
		// resets a recycled row. A row map without a status key throws NullPointerException here.
		if (items.get(position).get("status").equals("1")) {
			holder.checkBox.setChecked(true);
		}
		else {
			holder.checkBox.setChecked(false);
		}
		if (showCheckBox) 
			holder.checkBox.setVisibility(View.VISIBLE);
		else {
			holder.checkBox.setVisibility(View.GONE);
			holder.container.setOnClickListener(new DeliveryItemClickListener(this, position));
		}
		// Listeners are rebuilt on every bind so that a recycled row reports its current position,
		// not the position it was first inflated for.
		holder.checkBox.setOnClickListener(new GoodsItemClickListener(this, position));
		holder.title.setText(items.get(position).get("e_name"));
		return convertView;
	}
}
