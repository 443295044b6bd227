/*
 * Each click opens a dialog showing a new ListView backed by the activity's addressHelper adapter,
 * then calls the activity's loadAreaList.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

class AddressAddSelectClickListener implements View.OnClickListener {
    final AddressAddActivity activity;

    AddressAddSelectClickListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder singleSelectDialog = new AlertDialog.Builder(activity);
        ListView lv = new ListView(activity);
        lv.setScrollbarFadingEnabled(false);
        lv.setFastScrollEnabled(false);
        lv.setAdapter(activity.addressHelper);
        singleSelectDialog.setView(lv);
        singleSelectDialog.create();
        final AlertDialog dialog = singleSelectDialog.show();

        // The item listener is attached after show() so it can hold the returned dialog along with
        // this listener and the list.
        lv.setOnItemClickListener(new ProvinceItemClickListener(this, lv, dialog));
        activity.loadAreaList("");
    }
}
