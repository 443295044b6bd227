/*
 * List adapter for saved addresses. Each row shows the recipient name, phone and address of an
 * AddressList entry. Inflated rows are reused through a TextHolder kept in the view tag. The list
 * is supplied from outside, and a null list means zero rows.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.model.AddressList;

public class AddressAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<AddressList> addresses;

	public AddressAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Stores the reference as given and does not notify the list, so the caller must call
	 * notifyDataSetChanged.
	 */
	public void setAddressList(ArrayList<AddressList> addresses) {
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		return (addresses == null) ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int arg0) {
		return addresses.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		TextHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_address_item, null);
			holder = new TextHolder(this);
			// In this holder, the title, price and count fields hold the name, phone and address
			// views.
			holder.title = (TextView) convertView.findViewById(R.id.textAddressName);
			holder.price = (TextView) convertView.findViewById(R.id.textAddressPhone);
			holder.count = (TextView) convertView.findViewById(R.id.textAddressAddress);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder from its tag instead of looking up the views again.
			holder = (TextHolder) convertView.getTag();
		}

		AddressList addressList = addresses.get(position);
		holder.title.setText(addressList.getTrue_name());
		holder.price.setText(addressList.getMob_phone());
		holder.count.setText(addressList.getAddress());

		return convertView;
	}

}
