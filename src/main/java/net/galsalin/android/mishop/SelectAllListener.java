/*
 * Applies the select-all box's new state to every item checkbox. Their view ids run from 0 to
 * tempList.size() minus 1, so three loaded goods touch ids 0, 1 and 2.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.widget.CheckBox;

class SelectAllListener implements View.OnClickListener {
	final Mishop_goodsmanagerActivity activity;
	SelectAllListener(Mishop_goodsmanagerActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		if (Boolean.valueOf(((CheckBox) v).isChecked()))// 是否选中操作
			for (int i = 0; i < activity.tempList.size(); i++) {
				((CheckBox) activity.findViewById(i)).setChecked(true);
			}
		else
			for (int i = 0; i < activity.tempList.size(); i++) {
				((CheckBox) activity.findViewById(i)).setChecked(false);
			}
	}
}
