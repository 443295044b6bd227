/*
 * Binds a list of address maps to rows showing contact name, phone and area, and marks the default
 * address with a check box. Each row sends its check box to CheckBoxClickListener, which passes
 * the row's address_id to the callback given to setOnAddressSelectListener. Each row sends its
 * edit icon to EditAddressClickListener. The adapter keeps the list it is handed rather than a
 * copy, so later changes to that list appear after notifyDataSetChanged.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.talranor.android.R;

public class AddressListAdapter extends BaseAdapter {
	Activity activity;
	private Context context;
	private LayoutInflater inflater;
	List<Map<String, String>> addresses;
	/**
	 * Holds the holder of the row bound last; getView overwrites it on every call, so it only has
	 * meaning inside that call.
	 */
	ItemHolder holder;

	/**
	 * Must be set before any check box is clicked, because CheckBoxClickListener calls it
	 * directly.
	 */
	ResultCallback listener;

	public AddressListAdapter(Activity activity, Context context, List<Map<String, String>> data) {
		this.activity = activity;
		this.context = context;
		this.addresses = data;
		inflater = LayoutInflater.from(context);
	}

	// 列表项选择监听器
	public void setOnAddressSelectListener(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// A recycled row already carries its holder as a tag, so view lookups happen only when a
		// new row is inflated.
		if (view == null) {
			view = inflater.inflate(R.layout.adrees_items, null);
			holder = new ItemHolder(this);
			holder.checkBox = (CheckBox) view.findViewById(R.id.address_check);
			holder.nameText = (TextView) view.findViewById(R.id.address_person);
			holder.image = (ImageView) view.findViewById(R.id.address_edit);
			holder.priceText = (TextView) view.findViewById(R.id.address_pnum);
			holder.statusText = (TextView) view.findViewById(R.id.address_xiangxi);
			holder.actionLayout = (LinearLayout) view.findViewById(R.id.aitems_layout_ac);
			view.setTag(holder);
		} else {
			holder = (ItemHolder) view.getTag();
		}
		// Only the exact text "1" checks the box; "0" or any other value leaves it unchecked.
		holder.checkBox.setChecked(addresses.get(position).get("is_default").equals("1"));
		// Listeners are replaced on every bind because a recycled row may now stand for a
		// different position.
		holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position));
		holder.nameText.setText("联系人:" + addresses.get(position).get("seller_name"));
		holder.priceText.setText("联系电话:" + addresses.get(position).get("telphone"));
		holder.statusText.setText("所在地区:" + addresses.get(position).get("area_info"));
		holder.image.setOnClickListener(new EditAddressClickListener(this, position));
		return view;
	}

}
