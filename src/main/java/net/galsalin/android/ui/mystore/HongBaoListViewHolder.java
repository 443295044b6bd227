/*
 * Holds one row's four child views, stored as the row's tag, so HongBaoListAdapter skips
 * findViewById on recycled rows.
 */
package net.galsalin.android.ui.mystore;

import android.widget.LinearLayout;
import android.widget.TextView;

public class HongBaoListViewHolder {

    TextView nameView;
    TextView priceView;
    TextView dateView;
    LinearLayout layoutView;
    final HongBaoListAdapter adapter;

    public HongBaoListViewHolder(HongBaoListAdapter adapter) {
        this.adapter = adapter;
    }
}
