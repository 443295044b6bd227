/*
 * Opens the district picker, the third level, only when an area name is shown; otherwise it toasts
 * that the area is required. The dialog uses the shared listAdapter and
 * DistrictPickerItemListener, and loads the list for the pickedRegionId set by the area picker.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import net.selrozo.image.ToastUtils;

class DistrictPickerClickListener implements View.OnClickListener{
	final AddressEditActivity activity;
	DistrictPickerClickListener(AddressEditActivity editActivity){
		activity = editActivity;
		
	}

	public void onClick(View v) {
		String area = activity.areaNameView.getText().toString();
		if (TextUtils.isEmpty(area)) {
			ToastUtils.showToast(activity, "地区不能为空");
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			ListView districtListView = new ListView(activity);
			districtListView.setScrollbarFadingEnabled(false);
			districtListView.setFastScrollEnabled(false);
			districtListView.setAdapter(activity.listAdapter);
			builder.setView(districtListView);
			builder.create();
			final AlertDialog dialog = builder.show();
			districtListView.setOnItemClickListener(new DistrictPickerItemListener(this, districtListView, dialog));
			// The load is requested after the dialog is already showing.
			activity.loadAreaList(activity.pickedRegionId);
		}
		
	}
}
