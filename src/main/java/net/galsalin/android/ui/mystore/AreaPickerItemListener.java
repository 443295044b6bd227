/*
 * Applies a choice from the area dialog. The tapped CityList's id becomes pickedRegionId, which
 * the district picker loads with. Its name fills the area field, and the district field is cleared
 * so a district picked under the previous area is not kept. The dialog then closes.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.galsalin.android.model.CityList;

class AreaPickerItemListener implements AdapterView.OnItemClickListener{
	final AreaPickerClickListener picker;
	final ListView listView;
	final AlertDialog dialog;
	AreaPickerItemListener(AreaPickerClickListener areaPicker,ListView areaListView, AlertDialog pickerDialog){
		picker = areaPicker;
		listView = areaListView;
		dialog = pickerDialog;
		
	}

	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		CityList cityObj = (CityList) listView.getItemAtPosition(position);
		picker.activity.pickedRegionId = cityObj.getArea_id();
		picker.activity.areaNameView.setText(cityObj.getArea_name());
		picker.activity.districtNameView.setText("");
		dialog.dismiss();
		
	}
}
