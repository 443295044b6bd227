/*
 * Opens the store page for the current goods, passing wap_url, store_name and store_id from the
 * fragment's storeInfo map, plus a fixed "biaoji" marker. storeInfo must already be filled and
 * hold all three keys; otherwise get returns null and toString throws.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.type.Goods_dianpu_Activity;

class StoreClickListener implements View.OnClickListener {
    final GoodsDetailFragment fragment;

    StoreClickListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                Goods_dianpu_Activity.class);
        intent.putExtra("dianpu_url", fragment.storeInfo.get("wap_url")
                .toString());
        intent.putExtra("name", fragment.storeInfo.get("store_name")
                .toString());
        intent.putExtra("store_id", fragment.storeInfo.get("store_id")
                .toString());
        intent.putExtra("biaoji", "biaoji");
        fragment.getActivity().startActivity(intent);
    }
}
