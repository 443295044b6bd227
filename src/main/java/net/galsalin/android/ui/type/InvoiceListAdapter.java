/*
 * Shows saved invoices as radio buttons with a single choice held in selectedPosition. A tap on a
 * row stores its position and calls notifyDataSetChanged. That call recomputes selectedInvoice and
 * redraws, so only the tapped row is checked.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import java.util.ArrayList;

import net.galsalin.android.model.InvoiceList;

/** The member's saved invoices, one chosen (selectedPosition; -1 = a new one). */
class InvoiceListAdapter extends BaseAdapter {
	final Context context;
	ArrayList<InvoiceList> invoiceList = new ArrayList<InvoiceList>();
	int selectedPosition = 0;
	InvoiceList selectedInvoice;

	InvoiceListAdapter(Context context) {
		this.context = context;
	}

	void setInvoiceList(ArrayList<InvoiceList> invoiceList) {
		this.invoiceList = invoiceList;
	}

	@Override
	public void notifyDataSetChanged() {
		// Recomputed on each notify, so after setInvoiceList the selection is stale until
		// notifyDataSetChanged runs. A position of -1 or past the end, e.g. 3 with three invoices,
		// gives null.
		selectedInvoice = selectedPosition >= 0 && selectedPosition < invoiceList.size() ? invoiceList.get(selectedPosition) : null;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return invoiceList.size();
	}

	@Override
	public Object getItem(int position) {
		return invoiceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RadioButton view = convertView == null ? new RadioButton(context) : (RadioButton) convertView;
		InvoiceList invoice = invoiceList.get(position);
		view.setText(invoice.getInv_title() + " " + invoice.getInv_content());
		view.setChecked(position == selectedPosition);
		// A new listener on each bind captures that row's position, so a recycled button never
		// keeps a former row's position.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
