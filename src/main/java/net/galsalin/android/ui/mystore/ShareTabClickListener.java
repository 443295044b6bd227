/*
 * Share tab handler, the counterpart of EvaluateTabClickListener: it maps goods_is_evaluate_image
 * "0" or "1" to a status string, colours the share tab red and the review tab black, then
 * refreshes the views.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class ShareTabClickListener implements View.OnClickListener {
	final  EvaluationDetailsActivity activity;
	ShareTabClickListener(final EvaluationDetailsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		if (activity.getIntent().getStringExtra("goods_is_evaluate_image")
				.equals("0")) {
			activity.status = "未晒单";
		}
		if (activity.getIntent().getStringExtra("goods_is_evaluate_image")
				.equals("1")) {
			activity.status = "已晒单";
		}
		activity.shaidanText.setTextColor(0xFFFF0000);
		activity.pingjiaText.setTextColor(0xFF000000);
		activity.updateViewsForStatus();
	}
}
