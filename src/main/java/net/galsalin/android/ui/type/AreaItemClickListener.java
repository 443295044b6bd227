/*
 * Handles a tap in the area picker dialog. It shows the chosen area's text, closes the dialog,
 * stores the area's id and starts the activity's calc thread.
 */
package net.galsalin.android.ui.type;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class AreaItemClickListener implements AdapterView.OnItemClickListener {

	final	AreaPickerClickListener outer;
	final	AlertDialog dialog;
	
	AreaItemClickListener(AreaPickerClickListener outer, AlertDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes activity.dataList directly, so the dialog's adapter must list the same
		// maps in the same order, and each map needs "adds" and "id" keys.
		outer.activity.addCartView.setText(outer.activity.dataList.get(position).get("adds").toString());
		dialog.dismiss();
		// calcId is set before startCalcThread so that the thread reads the newly chosen id.
		outer.activity.calcId = outer.activity.dataList.get(position).get("id").toString();
		outer.activity.startCalcThread();
	}

}
