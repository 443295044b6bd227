/*
 * Handles a tap on the area field of the address form. If no city has been chosen it shows a short
 * toast. Otherwise it opens a dialog that lists rows from the activity's shared addressHelper
 * adapter, and then asks the activity to load areas.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.Toast;

class CityPickerClickListener implements OnClickListener{
    final AddressAddActivity activity;
    CityPickerClickListener(AddressAddActivity activity){
    	this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		// The city id view must hold text; empty text means no city was picked, and no dialog
		// opens.
		if (TextUtils.isEmpty(activity.cityIdView.getText().toString())) {
			Toast.makeText(activity, "城市不能为空", Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			ListView listView = new ListView(activity);
			listView.setScrollbarFadingEnabled(false);
			listView.setFastScrollEnabled(false);
			listView.setAdapter(activity.addressHelper);

			builder.setView(listView);
			builder.create();
			// show() both builds and displays the dialog; the returned instance goes to the item
			// listener along with the list.
			final AlertDialog dialog = builder.show();
			listView.setOnItemClickListener(new CityItemClickListener(this,listView,dialog));

			// Loading starts only once the dialog is showing, using the province id the activity
			// already holds.
			activity.loadAreaList(activity.provinceId);

		}
		
	}
}
