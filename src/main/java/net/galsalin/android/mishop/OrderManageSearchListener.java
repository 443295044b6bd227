/*
 * Starts a new order search under the current state filter from the first page.
 */
package net.galsalin.android.mishop;

import android.view.View;

import java.util.HashMap;

/**
 * 搜索
 */
class OrderManageSearchListener implements View.OnClickListener {
	final Mishop_OrderManageActivity activity;
	
	OrderManageSearchListener(Mishop_OrderManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 刷新
		activity.curPage = 1;
		// The parameters are rebuilt without curpage, and the text is not trimmed here.
		activity.requestParams = new HashMap<String, String>();
		activity.requestParams.put("key", activity.userKey);
		activity.requestParams.put("order_state",activity.defaultStateLabel);
		if (!activity.searchEdit.getText().toString().equals("")
				&& activity.searchEdit.getText().toString() != null) {
			// search_text is added only when the box is not empty, so an empty search lists all
			// orders in the state.
			activity.requestParams.put("search_text", activity.searchEdit.getText().toString());
		}
		// Old order views are removed before loading so the results replace the previous list.
		activity.ordersLayout.removeAllViews();
		activity.showLoading();
	}     
}
