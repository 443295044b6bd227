/*
 * Groups the title, container and check box views for one item with the adapter given at
 * construction.
 */
package net.galsalin.android.sale;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemHolder2 {
    TextView title;
    LinearLayout container;
    CheckBox checkBox;
    final DeliverItemAdapter adapter;

    ItemHolder2(DeliverItemAdapter a) {
        adapter = a;
    }
}
