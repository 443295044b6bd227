/*
 * Opens the city picker, the top level, with no precondition: a list dialog over the shared
 * listAdapter, with taps handled by CityPickerItemListener.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

class CityPickerClickListener2 implements View.OnClickListener{
	final AddressEditActivity activity;

	CityPickerClickListener2(AddressEditActivity editActivity){
		activity = editActivity;
		
	}

	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		ListView cityListView = new ListView(activity);
		cityListView.setScrollbarFadingEnabled(false);// 不会淡出
		cityListView.setFastScrollEnabled(false);
		cityListView.setAdapter(activity.listAdapter);
		builder.setView(cityListView);
		builder.create();
		final AlertDialog dialog = builder.show();
		cityListView.setOnItemClickListener(new CityPickerItemListener(this, cityListView, dialog));
		// An empty id is passed here, where the area and district pickers pass the id chosen one
		// level up.
		activity.loadAreaList("");
		
	}
}
