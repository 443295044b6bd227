/*
 * Opens the goods detail screen when a goods image in GoodsFragment is tapped, and passes the
 * item's goods_id extra.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.HashMap;

class GoodsDetailClickListener implements View.OnClickListener {
	final GoodsFragment fragment;
    final HashMap item;
	GoodsDetailClickListener(GoodsFragment fragment, HashMap item) {
    	this.fragment = fragment;
    	this.item = item;
    }	
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(),Goodsdetailsx_Activity.class);
        // The cast throws ClassCastException if the stored value is not a String; a missing key
        // passes null.
        intent.putExtra("goods_id", (String) item.get("goods_id"));
        this.fragment.getActivity().startActivity(intent);
    }
}
