/*
 * Opens the area picker, the second level, but only once a city name is shown; otherwise it toasts
 * that the city is required. It builds a list dialog, wires AreaPickerItemListener to the tap, and
 * asks the activity to load the areas under pickedCityId.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import net.selrozo.image.ToastUtils;

class AreaPickerClickListener implements View.OnClickListener{
	final AddressEditActivity activity;

	AreaPickerClickListener(AddressEditActivity editActivity){
		activity = editActivity;
		
	}

	public void onClick(View v) {
		String activity_name = activity.cityNameView.getText().toString();
		if (TextUtils.isEmpty(activity_name)) {
			ToastUtils.showToast(activity, "城市不能为空");
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			ListView areaListView = new ListView(activity);
			areaListView.setScrollbarFadingEnabled(false);// 不会淡出
			areaListView.setFastScrollEnabled(false);
			// The same listAdapter instance also backs the city and district dialogs.
			areaListView.setAdapter(activity.listAdapter);
			builder.setView(areaListView);
			builder.create();
			final AlertDialog dialog = builder.show();
			areaListView.setOnItemClickListener(new AreaPickerItemListener(this, areaListView, dialog));
			activity.loadAreaList(activity.pickedCityId);
		}

		
	}
}
