/*
 * Opens EvaluationDetailsActivity to show an item that has already been shared, copying the row's
 * goods fields, review fields and both flags into extras.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

class ViewSharedOrderClickListener implements View.OnClickListener {
	final EvaluationAdapter adapter;
	final int index;

	ViewSharedOrderClickListener(final EvaluationAdapter adapter,
			final int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// This listener is attached when goods_is_evaluate_image is "1". The geval extras are null
		// unless goods_is_evaluate was also "1", since only then were they copied into the map.
		// Unlike the other detail launchers, it sends neither geval_id nor order_id.
		Intent wintent = new Intent();
		wintent.putExtra("dowhat", "已晒单");
		wintent.putExtra("goods_image", adapter.items.get(index)
				.get("goods_image"));
		wintent.putExtra("goods_name",
				adapter.items.get(index).get("goods_name"));
		wintent.putExtra("geval_image",
				adapter.items.get(index).get("geval_image"));
		wintent.putExtra("geval_scores", adapter.items.get(index).get(
				"geval_scores"));
		wintent.putExtra("geval_content", adapter.items.get(index).get(
				"geval_content"));
		wintent.putExtra("goods_is_evaluate", adapter.items.get(index).get(
				"goods_is_evaluate"));
		wintent.putExtra("goods_is_evaluate_image", adapter.items.get(index)
				.get("goods_is_evaluate_image"));
		wintent.setClass(adapter.context, EvaluationDetailsActivity.class);

		adapter.context.startActivity(wintent);
	}
}
