/*
 * Handles a tap in the third-level area dialog. It overwrites selectedAreaId with this entry's id,
 * shows the name in districtText, appends it to the accumulated address text and closes the
 * dialog.
 */
package net.galsalin.android.sale;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.galsalin.android.model.CityList;

class TownItemClickListener implements AdapterView.OnItemClickListener {

    final TownPickerClickListener owner;

    final ListView listView;
    final AlertDialog dialog;

    TownItemClickListener(TownPickerClickListener owner, ListView listView, AlertDialog dialog){
        this.owner = owner;
        this.listView = listView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
        CityList data = (CityList)listView.getItemAtPosition(position);
        owner.activity.selectedAreaId = data.getArea_id();
        owner.activity.districtText.setText(data.getArea_name());
        owner.activity.selectedAreaInfo += data.getArea_name() + "  ";
        dialog.dismiss();
        // After three picks the accumulated text looks like "A  B  C  ", each name followed by two
        // spaces, and it is copied into streetText.
        owner.activity.streetText.setText(owner.activity.selectedAreaInfo);
    }

}
