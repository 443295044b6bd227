/*
 * Opens the first purchase step for one department item. A click builds a BuyStep1Activity intent
 * whose cart id is the item's goods id.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import net.galsalin.android.ui.type.BuyStep1Activity;

class BuyClickListener2 implements View.OnClickListener {

	final DepartmentFragment fragment;
	final HashMap item;
	BuyClickListener2(DepartmentFragment fragment, HashMap item) {
    	this.fragment = fragment;
    	this.item = item;
    }	

    @Override
    public void onClick(View v) {
    	Intent intent = new Intent(this.fragment.getActivity(), BuyStep1Activity.class);
        // For goods id "42" the extra is "42|1". The cast requires the map value to be a String.
        intent.putExtra("cart_id", ((String) item.get("goods_id")) + "|1");
        intent.putExtra("cartFlag", "goodsDetailsFlag");
        this.fragment.getActivity().startActivity(intent);
    }
}
