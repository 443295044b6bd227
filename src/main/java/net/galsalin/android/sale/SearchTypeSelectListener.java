/*
 * Maps the selected search-type label to the numeric offset that IrregularHandler sends as
 * search_type. The three labels checked here give 0, 1 and 2 in the order they are tested.
 */
package net.galsalin.android.sale;

import android.view.View;
import android.widget.AdapterView;

class SearchTypeSelectListener implements AdapterView.OnItemSelectedListener {

    final Sale_Irregular_Activity activity;

    SearchTypeSelectListener(Sale_Irregular_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Matching is done on the label text, not the position, so a label that is not one of the
        // three leaves offset unchanged.
        if (Sale_Irregular_Activity.searchTypes[position].equals("商品名称")) {
            activity.offset = 0;
        } else if (Sale_Irregular_Activity.searchTypes[position].equals("商家货号")) {
            activity.offset = 1;
        } else if (Sale_Irregular_Activity.searchTypes[position].equals("平台货号")) {
            activity.offset = 2;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
