/*
 * Forwards a tap on a DeliverItemAdapter row to the adapter's checkListener, passing the "id"
 * value of the item at the position captured when this listener was created.
 */
package net.galsalin.android.sale;

import android.view.View;

class GoodsItemClickListener implements View.OnClickListener {

    final DeliverItemAdapter adapter;

    private final int position;

    GoodsItemClickListener(DeliverItemAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.checkListener.onResult(adapter.items.get(position).get("id"));
    }
}
