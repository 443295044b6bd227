/*
 * Requests the next review page when the load-more text is clicked, but only while pageCount is
 * above currentPage. For example, with pageCount 3 and currentPage 1 it loads page 2; at page 3 it
 * shows a no-more-data toast instead.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class LoadMoreEvaluationListener implements View.OnClickListener {
	final GoodsEvaluationFragment fragment;

	LoadMoreEvaluationListener(GoodsEvaluationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		if (fragment.pageCount > fragment.currentPage) {
			fragment.currentPage = fragment.currentPage + 1;
			fragment.evaluationParams = new HashMap<String, String>();
			fragment.evaluationParams.put("goods_id", fragment.goodsId);
			fragment.evaluationParams.put("curpage", fragment.currentPage + "");
			fragment.loadEvaluations();
		} else {
			Toast.makeText(fragment.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
		}
	}

}
