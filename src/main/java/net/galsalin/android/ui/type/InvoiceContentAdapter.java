/*
 * Lists invoice choices as padded TextViews, one line of text per item. setItems and
 * setContentList both make the adapter read the caller's list directly, and notifyDataSetChanged
 * must follow for the change to show.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.galsalin.android.model.InvoiceContextList;

/** The choices of an invoice dialog: its type (个人/单位) or its content. */
class InvoiceContentAdapter extends BaseAdapter {
	final Context context;
	ArrayList<InvoiceContextList> items = new ArrayList<InvoiceContextList>();

	InvoiceContentAdapter(Context context) {
		this.context = context;
	}

	void setItems(ArrayList<InvoiceContextList> items) {
		this.items = items;
	}

	void setContentList(ArrayList<InvoiceContextList> items) {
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
		// A recycled row is reused as it is, with only its padding and text reset, so convertView
		// must be a TextView from this adapter.
		TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
		view.setPadding(30, 25, 30, 25);
		view.setText(items.get(position).getInvoice_content_list());
		return view;
	}
}
