/*
 * Resets GoodsTabActivity's filter popup. It unchecks both switches, sets the brand and price
 * labels back to 全部 in heise, and unchecks every brand and price box.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.CheckBox;

import net.talranor.android.R;

class FilterResetListener implements View.OnClickListener {
	final GoodsTabActivity activity;

	FilterResetListener(GoodsTabActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		activity.defaultStoreCheck.setChecked(false);
		activity.inStockCheck.setChecked(false);
		activity.brandText.setText("全部");
		activity.brandText.setTextColor(activity.getResources().getColor(R.color.heise));
		activity.priceText.setText("全部");
		activity.priceText.setTextColor(activity.getResources().getColor(R.color.heise));
		// Brand boxes are found by ids 0 to size-1, the same ids BrandCheckListener uses.
		for (int i = 0; i < activity.brandList.size(); i++) {
			CheckBox mCheck = (CheckBox) activity.brandLayout.findViewById(i);
			mCheck.setChecked(false);
		}
		// Price boxes use ids 10000 to 10000+size-1, apart from brand ids that start at 0. For
		// example, 3 prices use ids 10000, 10001 and 10002.
		for (int i = 10000; i < activity.priceList.size() + 10000; i++) {
			CheckBox sCheck = (CheckBox) activity.priceLayout.findViewById(i);
			sCheck.setChecked(false);
		}
	}
}
