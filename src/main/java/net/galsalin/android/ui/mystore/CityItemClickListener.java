/*
 * Handles a tap in the city picker dialog. It copies the chosen city's id and name into the
 * address activity, shows the name in the region field, clears addressIdView and closes the
 * dialog.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.galsalin.android.model.CityList;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final CityPickerClickListener pickerListener;
	final ListView listView;
	final AlertDialog dialog;

	CityItemClickListener(CityPickerClickListener cityPickerClickListener,
			ListView listView, AlertDialog dialog) {
		this.pickerListener = cityPickerClickListener;
		this.listView = listView;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		// The list's adapter must hold CityList objects, or this cast fails.
		CityList cityList = (CityList) this.listView.getItemAtPosition(position);
		pickerListener.activity.cityId = cityList.getArea_id();
		pickerListener.activity.regionIdView.setText(cityList.getArea_name());
		pickerListener.activity.cityName = cityList.getArea_name();
		pickerListener.activity.addressIdView.setText("");
		dialog.dismiss();
	}

}
