/*
 * Holds the nested list, spinner and text views of one StoreOrderAdapter row, with a reference
 * back to that adapter.
 */
package net.galsalin.android.adapter;

import android.widget.Spinner;
import android.widget.TextView;

import net.galsalin.android.ui.custom.MyListView;

public class StoreViewHolder {

    final StoreOrderAdapter outer;

    MyListView listView;
    Spinner spinner;
    TextView priceText;
    TextView nameText;

    public StoreViewHolder(StoreOrderAdapter storeOrderAdapter) {
        this.outer = storeOrderAdapter;
    }

}
