/*
 * Opens EvaluationDetailsActivity for the not-yet-reviewed item at a fixed row index, copying that
 * row's order, goods and flag fields from the adapter's list into intent extras.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

class EvaluateClickListener implements View.OnClickListener {
	final EvaluationAdapter adapter;
	final int index;

	EvaluateClickListener(final EvaluationAdapter adapter, final int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Intent wintent = new Intent();
		// dowhat carries the same not-reviewed text that EvaluationAdapter shows when
		// goods_is_evaluate is "0".
		wintent.putExtra("dowhat", "未评论");
		wintent.putExtra("order_id", adapter.items.get(index).get("order_id"));
		wintent.putExtra("goods_id", adapter.items.get(index).get("goods_id"));
		wintent.putExtra("goods_image", adapter.items.get(index)
				.get("goods_image"));
		wintent.putExtra("goods_name",
				adapter.items.get(index).get("goods_name"));
		wintent.putExtra("goods_is_evaluate", adapter.items.get(index).get(
				"goods_is_evaluate"));
		wintent.putExtra("goods_is_evaluate_image", adapter.items.get(index)
				.get("goods_is_evaluate_image"));
		wintent.setClass(adapter.context, EvaluationDetailsActivity.class);

		adapter.context.startActivity(wintent);

	}
}
