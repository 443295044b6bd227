package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.galsalin.android.model.CityList;

/**
 * The province picker's row: keeps the picked province's id and name, shows the name, clears the
 * city and district fields below it and closes the picker dialog.
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

	final AddressAddSelectClickListener pickerListener;
	final ListView listView;
	final AlertDialog dialog;

	ProvinceItemClickListener(AddressAddSelectClickListener pickerListener, ListView listView, AlertDialog dialog) {
		this.pickerListener = pickerListener;
		this.listView = listView;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		CityList province = (CityList) this.listView.getItemAtPosition(position);
		pickerListener.activity.provinceId = province.getArea_id();
		pickerListener.activity.cityIdView.setText(province.getArea_name());
		pickerListener.activity.provinceName = province.getArea_name();
		pickerListener.activity.regionIdView.setText("");
		pickerListener.activity.addressIdView.setText("");
		dialog.dismiss();
	}
}
