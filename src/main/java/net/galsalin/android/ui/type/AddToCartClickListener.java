package net.galsalin.android.ui.type;

import android.view.View;

/** Puts the goods, in the chosen quantity, into the cart. */
class AddToCartClickListener implements View.OnClickListener {
	final GoodsDetailsActivity activity;
	final String goodsId;

	AddToCartClickListener(GoodsDetailsActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		activity.addToCart(goodsId);
	}
}
