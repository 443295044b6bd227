/*
 * Loads the next comment page while pages remain, and otherwise shows a no-more-data toast.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class EvaluationLoadMoreListener implements View.OnClickListener {

	final Goods_Evaluation_Activity activity;

	EvaluationLoadMoreListener(Goods_Evaluation_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// loadedCount holds the server's page_count; for example, 3 pages with currentPage 1
		// requests curpage 2.
		if (activity.loadedCount > activity.currentPage) {
			activity.currentPage += 1;
			// A fresh map replaces the old parameters, so requestParams holds only goods_id and
			// curpage.
			activity.requestParams = new HashMap<String, String>();
			activity.requestParams.put("goods_id", activity.goodsId);
			activity.requestParams.put("curpage", activity.currentPage + "");
			activity.loadComments();
		} else {
			Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
		}
	}
}
