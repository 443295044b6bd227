/*
 * Starts a new commission search under the current bill state from the first page.
 */
package net.galsalin.android.mishop;

import android.view.View;

import java.util.HashMap;

/**
 * 搜索~
 */
class YongjinManageSearchListener implements View.OnClickListener {
	final Mishop_YongjinmanageActivity activity;
	
	YongjinManageSearchListener(Mishop_YongjinmanageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 刷新数据
		activity.currentPage = 1;
		// The parameters are rebuilt from key and billState without curpage. mob_no is added only
		// when the box is not empty, so an empty search returns all bills in that state.
		activity.params = new HashMap<String, String>();
		activity.params.put("key", activity.key);
		activity.params.put("bill_state", activity.billState);
		if (!activity.searchEdit.getText().toString().equals("")
				&& activity.searchEdit.getText().toString() != null) {
			activity.params.put("mob_no", activity.searchEdit.getText().toString());
		}
		activity.loadData();
	}
}
