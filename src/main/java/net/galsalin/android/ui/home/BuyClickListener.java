/*
 * Click handler that starts the purchase flow for one item of a TelephoneFragment, passing the
 * item's goods_id with a fixed quantity-style suffix as the cart id.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import net.galsalin.android.ui.type.BuyStep1Activity;

class BuyClickListener implements View.OnClickListener {
	final TelephoneFragment owner;
	final HashMap item;
	BuyClickListener(TelephoneFragment fragment, HashMap item){
		this.owner = fragment;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), BuyStep1Activity.class);
		// The cart id is goods_id, a pipe, then 1; for example, goods_id 57 gives 57|1.
		intent.putExtra("cart_id", (String) item.get("goods_id") + "|1");
		intent.putExtra("cartFlag", "goodsDetailsFlag");
		owner.getActivity().startActivity(intent);
	}
}
