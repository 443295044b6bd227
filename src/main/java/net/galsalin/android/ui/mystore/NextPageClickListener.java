/*
 * Next-page button for the evaluation list: when the last response set hasMore, it advances
 * curPage by one and reloads, and otherwise it only shows a toast.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class NextPageClickListener implements View.OnClickListener {
	final EvaluationActivity activity;

	NextPageClickListener(final EvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.hasMore) {
			activity.curPage = activity.curPage + 1;
			activity.loadEvaluations();
		} else {
			Toast.makeText(activity, "没有下一页了哦~！", Toast.LENGTH_SHORT).show();
		}
	}
}
