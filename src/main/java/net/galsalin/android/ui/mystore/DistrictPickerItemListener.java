/*
 * Applies a district choice. Its id is written to the activity's cityId, the same field the detail
 * response fills from the stored address's city_id, and its name goes to the district field before
 * the dialog closes.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.galsalin.android.model.CityList;

class DistrictPickerItemListener implements AdapterView.OnItemClickListener{
	final DistrictPickerClickListener picker;
	final ListView listView;
	final AlertDialog dialog;
	DistrictPickerItemListener(DistrictPickerClickListener districtPicker,ListView districtListView, AlertDialog pickerDialog){
		picker = districtPicker;
		listView = districtListView;
		dialog = pickerDialog;
		
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CityList cityObj = (CityList) listView.getItemAtPosition(position);
		picker.activity.cityId = cityObj.getArea_id();
		picker.activity.districtNameView.setText(cityObj.getArea_name());
		dialog.dismiss();
		
	}
}
