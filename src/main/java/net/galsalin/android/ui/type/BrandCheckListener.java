/*
 * Makes the brand CheckBoxes in GoodsTabActivity's brand layout act as a single choice and mirrors
 * that choice into brandText.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.CheckBox;

import net.talranor.android.R;

class BrandCheckListener implements View.OnClickListener {
	final GoodsTabActivity activity;

	BrandCheckListener(GoodsTabActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		// Brand boxes use view ids 0 to brandList.size()-1, which match list indexes. The clicked
		// box sets the label to its brand_name in red, or back to 全部 in heise; every other box is
		// unchecked. For example, clicking id 2 of 4 unchecks ids 0, 1 and 3.
		for (int i = 0; i < activity.brandList.size(); i++) {
			if (i == vId) {
				CheckBox mCheck = (CheckBox) activity.brandLayout.findViewById(i);
				if (mCheck.isChecked()) {
					activity.brandText.setText(activity.brandList.get(i).get("brand_name").toString());
					activity.brandText.setTextColor(activity.getResources().getColor(R.color.red));
				} else {
					activity.brandText.setText("全部");
					activity.brandText.setTextColor(activity.getResources().getColor(R.color.heise));
				}
			} else {
				CheckBox sCheck = (CheckBox) activity.brandLayout.findViewById(i);
				sCheck.setChecked(false);
			}
		}

	}
}
