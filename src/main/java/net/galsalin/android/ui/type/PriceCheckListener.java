/*
 * Makes the price CheckBoxes in GoodsTabActivity act as a single choice and mirrors that choice
 * into priceText.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.CheckBox;

import net.talranor.android.R;

class PriceCheckListener implements View.OnClickListener {
	final GoodsTabActivity activity;

	PriceCheckListener(GoodsTabActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		// 价格选项的 id 从 10000 开始
		for (int i = 10000; i < activity.priceList.size() + 10000; i++) {
			// Subtracting 10000 maps a box id back to a priceList index; for example, id 10002
			// shows priceList.get(2). Checking a box shows its entry in red, unchecking restores
			// 全部 in heise, and every other box is unchecked.
			if (i == v.getId()) {
				CheckBox mCheck = (CheckBox) activity.priceLayout.findViewById(i);
				if (mCheck.isChecked()) {
					activity.priceText.setText(activity.priceList.get(i - 10000).toString());
					activity.priceText.setTextColor(activity.getResources().getColor(R.color.red));
				} else {
					activity.priceText.setText("全部");
					activity.priceText.setTextColor(activity.getResources().getColor(R.color.heise));
				}
			} else {
				CheckBox sCheck = (CheckBox) activity.priceLayout.findViewById(i);
				sCheck.setChecked(false);
			}
		}
	}
}
