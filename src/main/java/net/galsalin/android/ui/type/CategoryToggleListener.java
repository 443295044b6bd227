/*
 * Shows or hides a category's sub-list: each checkbox's partner layout has the checkbox id minus
 * 100, and that layout is hidden while the box is checked and visible while it is unchecked.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

class CategoryToggleListener implements View.OnClickListener {
	final Goods_dianpu_Activity activity;

	CategoryToggleListener(Goods_dianpu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// For example, checkbox id 105 controls the layout with id 5.
		CheckBox checkBox = (CheckBox) activity.dianpufenlei_linearlayout.findViewById(id);
		if (checkBox.isChecked()) {
			((LinearLayout) activity.dianpufenlei_linearlayout
					.findViewById(id - 100)).setVisibility(LinearLayout.GONE);
		} else {
			((LinearLayout) activity.dianpufenlei_linearlayout
					.findViewById(id - 100))
					.setVisibility(LinearLayout.VISIBLE);
		}
	}
}
