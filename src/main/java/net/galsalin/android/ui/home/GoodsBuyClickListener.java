/*
 * Starts the first buy step for one goods item straight from the fragment's item view, with a
 * fixed quantity of one.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import net.galsalin.android.ui.type.BuyStep1Activity;

class GoodsBuyClickListener implements View.OnClickListener {

	final MinIndexFragment fragment;
	final HashMap params;

	GoodsBuyClickListener(MinIndexFragment fragment, HashMap params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void onClick(View v) {
		Intent inttent = new Intent(fragment.getActivity(),
				BuyStep1Activity.class);// 跳转页面
		// cart_id is the goods id, a bar and the quantity, so goods "42" gives "42|1"; a missing
		// goods_id gives "null|1" by string concatenation.
		inttent.putExtra("cart_id", (String) params.get("goods_id") + "|" + "1");
		inttent.putExtra("cartFlag", "goodsDetailsFlag");
		fragment.getActivity().startActivity(inttent);

	}

}
