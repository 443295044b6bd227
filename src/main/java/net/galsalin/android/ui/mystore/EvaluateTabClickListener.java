/*
 * Review tab handler on the details screen: it maps the goods_is_evaluate extra "0" or "1" to a
 * status string and leaves status unchanged for any other value. It then colours the review tab
 * red and the share tab black and refreshes the views.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class EvaluateTabClickListener implements View.OnClickListener{
	final EvaluationDetailsActivity activity;
	EvaluateTabClickListener(final EvaluationDetailsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		if (activity.getIntent().getStringExtra("goods_is_evaluate")
				.equals("0")) {
			activity.status = "未评论";

		}
		if (activity.getIntent().getStringExtra("goods_is_evaluate")
				.equals("1")) {
			activity.status = "已评论";

		}

		activity.pingjiaText.setTextColor(0xFFFF0000);
		activity.shaidanText.setTextColor(0xFF000000);
		activity.updateViewsForStatus();

	}
}
