package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.type.Goods_dianpu_Activity;

/**
 * Opens the store of the voucher at this position. The item is read at click time, so the position
 * must still be valid in adapter.items.
 */
class VoucherStoreClickListener implements View.OnClickListener {

    final VoucherAdapter adapter;
    final int position;

    VoucherStoreClickListener(VoucherAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent();
        intent.setClass(adapter.context, Goods_dianpu_Activity.class);  //putExtra(intent传参)
        // The web_url, store_name and store_id values are passed under the extra keys dianpu_url,
        // name and store_id, the names Goods_dianpu_Activity reads.
        intent.putExtra("dianpu_url", adapter.items.get(position).get("web_url"));
        intent.putExtra("name", adapter.items.get(position).get("store_name"));
        intent.putExtra("store_id", adapter.items.get(position).get("store_id"));

        intent.putExtra("biaoji", "biaoji");

        adapter.context.startActivity(intent);
    }
}
