/*
 * Opens EvaluationDetailsActivity in not-yet-shared mode for one row, but only when the item has
 * already been reviewed; otherwise it shows a toast.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareOrderClickListener implements View.OnClickListener {
	final EvaluationAdapter adapter;
	final int index;

	ShareOrderClickListener(final EvaluationAdapter adapter, final int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {

		// The review flag, not the share flag, gates this step, because EvaluationResponseListener
		// copies the geval fields passed below only when goods_is_evaluate is "1".
		if (adapter.items.get(index).get("goods_is_evaluate").equals("1")) {
			Intent wintent = new Intent();
			wintent.putExtra("dowhat", "未晒单");
			wintent.putExtra("goods_image", adapter.items.get(index).get(
					"goods_image"));
			wintent.putExtra("goods_name", adapter.items.get(index).get(
					"goods_name"));
			wintent.putExtra("geval_scores", adapter.items.get(index).get(
					"geval_scores"));
			wintent.putExtra("geval_content", adapter.items.get(index).get(
					"geval_content"));
			wintent.putExtra("geval_image", adapter.items.get(index).get(
					"geval_image"));
			wintent.putExtra("goods_is_evaluate", adapter.items.get(index).get(
					"goods_is_evaluate"));
			wintent.putExtra("goods_is_evaluate_image", adapter.items.get(index)
					.get("goods_is_evaluate_image"));
			// geval_id is passed here and by the review view, but not by the shared-order view.
			wintent.putExtra("geval_id", adapter.items.get(index).get(
					"geval_id"));
			wintent.setClass(adapter.context, EvaluationDetailsActivity.class);

			adapter.context.startActivity(wintent);
		} else {
			Toast.makeText(adapter.context, "亲，您要先评论了才能晒单哦~",
					Toast.LENGTH_SHORT).show();

		}

	}
}
