/*
 * Row click handler that looks up the id of the item at its fixed position in the adapter's items
 * and passes that id to the adapter's check callback.
 */
package net.galsalin.android.sale;

import android.view.View;

import java.util.Map;

class DeliveryItemClickListener implements View.OnClickListener {
    final DeliverItemAdapter adapter;
    final int position;

    DeliveryItemClickListener(final DeliverItemAdapter deliverItemAdapter, final int position) {
        this.adapter = deliverItemAdapter;
        this.position = position;
    }

    public void onClick(final View v) {
        this.adapter.checkListener.onResult((String) ((Map) adapter.items.get(position))
                .get("id"));
    }
}
