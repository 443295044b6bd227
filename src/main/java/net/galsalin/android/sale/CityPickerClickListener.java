/*
 * Opens the first level of the area picker: a dialog listing the activity's shared area adapter,
 * wired to CityItemClickListener, after which the activity is asked to load areas with an empty
 * parent id.
 */
package net.galsalin.android.sale;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

class CityPickerClickListener implements View.OnClickListener {

    final Sale_EditAddress_Activity activity;

    CityPickerClickListener(Sale_EditAddress_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the accumulated address text before a new chain of picks starts.
        activity.selectedAreaInfo = "";

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ListView areaListView = new ListView(activity);
        areaListView.setScrollbarFadingEnabled(false);
        areaListView.setFastScrollEnabled(false);
        areaListView.setAdapter(activity.areaAdapter);
        builder.setView(areaListView);
        builder.create();
        AlertDialog dialog = builder.show();

        // The item listener is attached after show() because it needs the dialog instance to
        // dismiss it.
        areaListView.setOnItemClickListener(new CityItemClickListener(this, areaListView, dialog));

        activity.loadAreaList("");
    }
}
