/*
 * Opens the second level of the area picker, but only once a first-level area has been chosen. It
 * checks provinceText, shows a dialog over the shared area adapter wired to
 * DistrictItemClickListener, and asks the activity to load the children of selectedAreaId.
 */
package net.galsalin.android.sale;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

class DistrictPickerClickListener implements View.OnClickListener {

    final Sale_EditAddress_Activity activity;

    DistrictPickerClickListener(Sale_EditAddress_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both blank text and the literal text "null" count as unset, and either one only produces
        // a toast.
        if(activity.provinceText.getText().toString().equals("") || activity.provinceText.getText().toString().equals("null") || activity.provinceText.getText().toString() == null){
            Toast.makeText(activity, "城市不能为空", Toast.LENGTH_SHORT).show();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            ListView areaListView = new ListView(activity);
            areaListView.setScrollbarFadingEnabled(false);
            areaListView.setFastScrollEnabled(false);
            areaListView.setAdapter(activity.areaAdapter);
            builder.setView(areaListView);
            builder.create();
            AlertDialog dialog = builder.show();

            areaListView.setOnItemClickListener(new DistrictItemClickListener(this, areaListView, dialog));

            // The list is requested after the dialog is on screen; the parent id is the
            // first-level id stored by CityItemClickListener.
            activity.loadAreaList(activity.selectedAreaId);
        }
    }
}
