package net.galsalin.android.sale;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for the search type (key field) selection dropdown box.
 */
class SearchTypeSelectListener2 implements AdapterView.OnItemSelectedListener {
    final Sale_Saling_Activity activity;

    SearchTypeSelectListener2(Sale_Saling_Activity a) {
        activity = a;
    }

    @Override
    public void onNothingSelected(AdapterView<?> aw) { }

    @Override
    public void onItemSelected(AdapterView<?> aw, View v, int position, long id) {
        // Map the dropdown selection to the selected type of search.
        if (Sale_Saling_Activity.searchFieldOptions[position].equals("商品名称")) {
            activity.selectedIndex = 0;
        } else if (Sale_Saling_Activity.searchFieldOptions[position].equals("商家货号")) {
            activity.selectedIndex = 1;
        } else if (Sale_Saling_Activity.searchFieldOptions[position].equals("平台货号")){
            activity.selectedIndex = 2;
        }
    }
}
