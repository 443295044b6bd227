/*
 * Opens the goods evaluation screen for the current goods, passing only goodsId under "goods_id".
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

class EvaluationClickListener implements View.OnClickListener {

	final Goodsxiangxi_Activity	activity;

	EvaluationClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Goods_Evaluation_Activity.class);
		intent.putExtra("goods_id", activity.goodsId);
		activity.startActivity(intent);
	}

}
