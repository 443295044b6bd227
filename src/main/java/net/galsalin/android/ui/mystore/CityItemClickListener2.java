/*
 * Handles a pick in the area list dialog by copying the chosen CityList's id and name into the
 * owning activity, then closing the dialog.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.galsalin.android.model.CityList;

/**
 * 选择器点击事件
 */
class CityItemClickListener2 implements AdapterView.OnItemClickListener {
    final AreaPickClickListener outer;
    final ListView listView;
    final AlertDialog dialog;

    CityItemClickListener2(AreaPickClickListener areaPickClickListener, ListView listView,
                           AlertDialog alertDialog) {
        this.outer = areaPickClickListener;
        this.listView = listView;
        this.dialog = alertDialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The list's adapter must hold CityList items at each position, or this cast fails.
        CityList cityList = (CityList) this.listView.getItemAtPosition(i);
        outer.activity.areaId = cityList.getArea_id();
        outer.activity.addressIdView.setText(cityList.getArea_name());
        // The same area name goes both to the visible address field and to districtName, so the
        // two stay in step.
        outer.activity.districtName = cityList.getArea_name();
        this.dialog.dismiss();
    }
}
