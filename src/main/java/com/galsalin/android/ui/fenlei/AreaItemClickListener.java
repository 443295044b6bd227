/*
 * Applies an area picked in the area dialog: it shows the area's "adds" text, closes the dialog,
 * stores the area's "id" in the fragment and asks the fragment for new freight.
 */
package com.galsalin.android.ui.fenlei;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final AreaClickListener areaClick;
    final AlertDialog dialog;

    AreaItemClickListener(AreaClickListener areaClick, AlertDialog dialog) {
        this.areaClick = areaClick;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选择某个地区
        areaClick.fragment.deliveryAddress.setText(areaClick.fragment.infolist.get(position).get("adds").toString());
        dialog.dismiss();   //关闭dialog
        // The same position indexes infolist for both the text and the id, so infolist must stay
        // in the adapter's order.
        areaClick.fragment.id = areaClick.fragment.infolist.get(position).get("id").toString();
        areaClick.fragment.requestFreight();
    }
}
