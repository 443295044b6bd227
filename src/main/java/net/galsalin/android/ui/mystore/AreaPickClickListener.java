/*
 * Shows a dialog listing the areas of the selected city, using the activity's shared addressHelper
 * adapter. loadAreaList is called only after the dialog is on screen, so the list fills in while
 * the dialog is open.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

/**
 * 地区选择
 */
class AreaPickClickListener implements View.OnClickListener {

	final AddressAddActivity activity;

	AreaPickClickListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// An empty region text means no city has been picked yet, so there is no cityId to load
		// areas for.
		if (TextUtils.isEmpty(activity.regionIdView.getText().toString())) {
			Toast.makeText(activity, "地区不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		ListView cityListView = new ListView(activity);
		cityListView.setScrollbarFadingEnabled(false);
		cityListView.setFastScrollEnabled(false);
		cityListView.setAdapter(activity.addressHelper);
		builder.setView(cityListView);
		builder.create();
		AlertDialog district = builder.show();
		cityListView.setOnItemClickListener(new CityItemClickListener2(this,
				cityListView, district));
		activity.loadAreaList(activity.cityId);
	}
}
