/*
 * Toggles the address editor between showing and hiding the picker layout, keeping the activity's
 * editing flag, the button label and the area summary in step.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class AddressEditToggleListener implements View.OnClickListener{
	final AddressEditActivity activity;
	 AddressEditToggleListener(AddressEditActivity editActivity){
		 activity = editActivity; 
	 }
    public void onClick(View v) {
        // editing being true marks the collapsed state, so this branch opens the picker layout.
        if (activity.editing) {
            activity.editing = false; 
            activity.toggleButton.setText("完成");
            activity.editLayout.setVisibility(View.VISIBLE);
        } else {
            activity.editing = true;
            activity.toggleButton.setText("编辑");
            activity.editLayout.setVisibility(View.GONE);
            String area_Id_2 = activity.cityNameView.getText().toString();
            String area_Id_1 = activity.areaNameView.getText().toString();
            String area_Id_0 = activity.districtNameView.getText().toString();
            // City, area and district names are joined in that order; if all three are empty, the
            // stored areaInfo is shown instead.
            String areaText = area_Id_2 + area_Id_1 + area_Id_0;
            activity.areaInfoView.setText(areaText.equals("") ? activity.areaInfo : areaText);
        }
       
    }
}
