/*
 * Advances the order list to the next page, rebuilding the request parameters before the load
 * starts.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 点击加载更多
 */
class OrderManageNextPageListener implements View.OnClickListener {
	final Mishop_OrderManageActivity activity;
	
	OrderManageNextPageListener(Mishop_OrderManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 刷新数据
		if (activity.curPage < activity.pageTotal && activity.pageTotal != 1) {
			activity.curPage++;
			// Params are replaced wholesale; a previous search_text is carried over to later
			// pages.
			String searchText = activity.requestParams == null ? null : activity.requestParams.get("search_text");
			activity.requestParams = new HashMap<String, String>();
			if (searchText != null) {
				activity.requestParams.put("search_text", searchText);
			}
			// The key, the current state filter and the new page number are always reset here, so
			// only search_text survives from the earlier parameters.
			activity.requestParams.put("key", activity.userKey);
			activity.requestParams.put("order_state",activity.defaultStateLabel );
			activity.requestParams.put("curpage", activity.curPage +"");
			// showLoading is called last, after requestParams is complete. Unlike the search and
			// state listeners, this listener does not clear ordersLayout.
			activity.showLoading();
		} else {
			// 提示已经是最后一页数据了
			Toast.makeText(activity, "暂无更多数据", Toast.LENGTH_SHORT).show();
		}
	}
}
