/*
 * Previous-page button for the evaluation list: on page 1 it only shows a toast, and on any other
 * page it moves curPage back by one and reloads.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class PreviousPageClickListener implements View.OnClickListener {
	final EvaluationActivity activity;

	PreviousPageClickListener(final EvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.curPage == 1) {
			Toast.makeText(activity, "已经是第一页了！", Toast.LENGTH_SHORT).show();
		} else {
			activity.curPage = activity.curPage - 1;
			activity.loadEvaluations();
		}
	}
}
