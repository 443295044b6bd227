/*
 * On click, shows the area list in a dialog wrapped around a ListView that uses the activity's
 * listAdapterHelper; when shippingMode is 2 it does nothing.
 */
package net.galsalin.android.ui.type;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

/**
 * 地址选择事件监听器
 */
class AreaPickerClickListener implements View.OnClickListener {
	
	final	Goodsxiangxi_Activity activity;
	
	AreaPickerClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// shippingMode becomes 2 when the goods detail response carries "yunfei", which also fills
		// calcResult, so no picker is offered then.
		if (activity.shippingMode != 2) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			ListView listView = new ListView(activity);
			listView.setScrollbarFadingEnabled(false);
			listView.setFastScrollEnabled(false);
			listView.setAdapter(activity.listAdapterHelper);
			builder.setView(listView);
			builder.create();
			AlertDialog alertDialog = builder.show();
			// The item listener is attached after show() because it needs the AlertDialog returned
			// by show() in order to dismiss it.
			listView.setOnItemClickListener(new AreaItemClickListener(this, alertDialog));
		}
	}
}
