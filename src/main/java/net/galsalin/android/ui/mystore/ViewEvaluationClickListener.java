/*
 * Opens EvaluationDetailsActivity to show an existing review for one row, copying the goods
 * fields, the review fields and both flags from the adapter's map into extras.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

class ViewEvaluationClickListener implements View.OnClickListener {
	final EvaluationAdapter adapter;
	final int index;

	ViewEvaluationClickListener(final EvaluationAdapter adapter, final int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// EvaluationAdapter attaches this listener only when goods_is_evaluate is "1", which is
		// when EvaluationResponseListener fills geval_scores, geval_content, geval_image and
		// geval_id. Unlike EvaluateClickListener, it passes no order_id or goods_id.
		Intent wintent = new Intent();
		wintent.putExtra("dowhat", "已评论");
		wintent.putExtra("goods_image", adapter.items.get(index)
				.get("goods_image"));
		wintent.putExtra("goods_name",
				adapter.items.get(index).get("goods_name"));
		wintent.putExtra("geval_scores", adapter.items.get(index).get(
				"geval_scores"));
		wintent.putExtra("geval_content", adapter.items.get(index).get(
				"geval_content"));
		wintent.putExtra("geval_image",
				adapter.items.get(index).get("geval_image"));
		wintent.putExtra("goods_is_evaluate", adapter.items.get(index).get(
				"goods_is_evaluate"));
		wintent.putExtra("goods_is_evaluate_image", adapter.items.get(index)
				.get("goods_is_evaluate_image"));
		wintent.putExtra("geval_id", adapter.items.get(index).get("geval_id"));
		wintent.setClass(adapter.context, EvaluationDetailsActivity.class);

		adapter.context.startActivity(wintent);

	}
}
