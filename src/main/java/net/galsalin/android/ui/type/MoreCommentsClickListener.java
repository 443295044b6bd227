/*
 * Opens the review list screen for one goods, passing the goods_id fixed at construction; the
 * activity only serves as the context that starts it.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

/** Opens all reviews of the goods. */
class MoreCommentsClickListener implements View.OnClickListener {
	final GoodsDetailsActivity activity;
	final String goodsId;

	MoreCommentsClickListener(GoodsDetailsActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Goods_Evaluation_Activity.class);
		intent.putExtra("goods_id", goodsId);
		activity.startActivity(intent);
	}
}
