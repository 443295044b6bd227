/*
 * Click handler that opens the goods detail screen for one item of a TelephoneFragment, passing
 * that item's goods_id string as the only extra.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.HashMap;

class GoodsClickListener implements View.OnClickListener {
	final TelephoneFragment owner;
	final HashMap item;

	GoodsClickListener(TelephoneFragment fragment, HashMap item) {
		this.owner = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(),
				Goodsdetailsx_Activity.class);
		intent.putExtra("goods_id", (String) item.get("goods_id"));
		owner.getActivity().startActivity(intent);
	}
}
