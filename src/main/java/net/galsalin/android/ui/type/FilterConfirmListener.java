/*
 * Applies the filter popup's choices in GoodsTabActivity. It writes default_store, in_stock, b_id
 * and price to the activity's SharedPreferences, copies the same values as extras onto
 * resultIntent, closes the popup and switches to the man tab. Checkbox states become the strings
 * "true" or "false", and a brand or price left unselected is stored as 全部.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

class FilterConfirmListener implements View.OnClickListener {
	final GoodsTabActivity activity;

	FilterConfirmListener(GoodsTabActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = activity.preferences.edit();
		if (activity.defaultStoreCheck.isChecked()) {
			editor.putString("default_store", "true");
		} else {
			editor.putString("default_store", "false");
		}
		if (activity.inStockCheck.isChecked()) {
			editor.putString("in_stock", "true");
		} else {
			editor.putString("in_stock", "false");
		}

		// A brandText other than 全部 means BrandCheckListener left a box checked. The loop scans
		// brand ids 0 to size-1 and stores the brand_id of the first checked box. If no box is
		// checked, b_id is not written at all.
		if (!activity.brandText.getText().toString().equals("全部")) {
			for (int i = 0; i < activity.brandList.size(); i++) {
				CheckBox mCheck = (CheckBox) activity.brandLayout.findViewById(i);
				if (mCheck.isChecked()) {
					editor.putString("b_id", activity.brandList.get(i).get("brand_id").toString());
					break;
				}
			}
		} else {
			editor.putString("b_id", "全部");
		}
		if (activity.priceText.getText().toString().equals("全部")) {
			editor.putString("price", "全部");
		} else {
			editor.putString("price", activity.priceText.getText().toString());
		}
		// commit writes synchronously, so the preferences hold the new filter before the broadcast
		// below is sent.
		editor.commit();

		if (activity.defaultStoreCheck.isChecked()) {
			activity.resultIntent.putExtra("default_store", "true");
		} else {
			activity.resultIntent.putExtra("default_store", "false");
		}
		if (activity.inStockCheck.isChecked()) {
			activity.resultIntent.putExtra("in_stock", "true");
		} else {
			activity.resultIntent.putExtra("in_stock", "false");
		}

		// The same selection rules are repeated for the intent extras, so they match the values
		// just saved.
		if (!activity.brandText.getText().toString().equals("全部")) {
			for (int i = 0; i < activity.brandList.size(); i++) {
				CheckBox mCheck = (CheckBox) activity.brandLayout.findViewById(i);
				if (mCheck.isChecked()) {
					activity.resultIntent.putExtra("b_id", activity.brandList.get(i).get("brand_id").toString());
					break;
				}
			}
		} else {
			activity.resultIntent.putExtra("b_id", "全部");
		}
		if (activity.priceText.getText().toString().equals("全部")) {
			activity.resultIntent.putExtra("price", "全部");
		} else {
			activity.resultIntent.putExtra("price", activity.priceText.getText().toString());
		}

		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
			activity.priceLayout.removeAllViews();
			activity.brandLayout.removeAllViews();
		}

		// When jumpState is 1, a confirm only switches tabs and sets jumpState to 2. Any other
		// value also sends the 12345 broadcast.
		if (activity.jumpState == 1) {
			activity.tabHost.setCurrentTabByTag("man");
			activity.jumpState = 2;
		} else {
			activity.tabHost.setCurrentTabByTag("man");
			Intent sIntent = new Intent();
			sIntent.setAction("12345");
			activity.sendBroadcast(sIntent);
		}
	}
}
