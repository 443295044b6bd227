/*
 * One object handles both the tap that opens a list dialog of ship-to areas and the tap on a row
 * in it. The dialog uses the activity's viewHelper as its adapter, while a picked position is
 * looked up in the activity's dataList, so both must hold the same rows in the same order.
 */
package net.galsalin.android.ui.type;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** Lets the buyer pick the area to ship to, then asks its freight. */
class AddressClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	final GoodsDetailsActivity activity;
	/**
	 * Set each time the dialog opens, and used to close it when a row is picked.
	 */
	AlertDialog dialog;

	AddressClickListener(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ListView listView = new ListView(activity);
		listView.setAdapter(activity.viewHelper);
		listView.setOnItemClickListener(this);
		dialog = new AlertDialog.Builder(activity).setView(listView).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		// Reads adds and id with toString, so a row missing either key throws
		// NullPointerException. The text and calcId are set before startLoading is called.
		activity.addressText.setText(activity.dataList.get(position).get("adds").toString());
		activity.calcId = activity.dataList.get(position).get("id").toString();
		activity.startLoading();
	}
}
