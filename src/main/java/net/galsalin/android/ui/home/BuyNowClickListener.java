/*
 * Handles a tap on a goods card's buy button by starting BuyStep1Activity, with the item's goods
 * id plus "|1" as the cart id.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import net.galsalin.android.ui.type.BuyStep1Activity;

class BuyNowClickListener implements View.OnClickListener {
	final GoodsFragment fragment;
    final HashMap item;
	BuyNowClickListener(GoodsFragment fragment, HashMap item) {
    	this.fragment = fragment;
    	this.item = item;
    }	
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), BuyStep1Activity.class);
        // String concatenation accepts any value type, so a missing goods_id yields "null|1".
        intent.putExtra("cart_id", item.get("goods_id")+ "|1");
        intent.putExtra("cartFlag", "goodsDetailsFlag");
        this.fragment.getActivity().startActivity(intent);
    }
}
