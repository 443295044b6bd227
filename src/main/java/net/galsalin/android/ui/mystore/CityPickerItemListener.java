/*
 * Applies a city choice. The entry's id goes into pickedCityId for the area picker and its name
 * into the city field. The area and district fields are cleared, so the district picker refuses to
 * open until an area is chosen again.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.galsalin.android.model.CityList;

class CityPickerItemListener implements AdapterView.OnItemClickListener{
	final CityPickerClickListener2 picker;
	final ListView listView;
	final AlertDialog dialog;
	CityPickerItemListener(CityPickerClickListener2 cityPicker,ListView cityListView, AlertDialog pickerDialog){
		picker = cityPicker;
		listView = cityListView;
		dialog = pickerDialog;
		
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CityList cityObj = (CityList) listView.getItemAtPosition(position);
		picker.activity.pickedCityId = cityObj.getArea_id();
		picker.activity.cityNameView.setText(cityObj.getArea_name());
		picker.activity.areaNameView.setText("");
		picker.activity.districtNameView.setText("");
		dialog.dismiss();
	}
}
