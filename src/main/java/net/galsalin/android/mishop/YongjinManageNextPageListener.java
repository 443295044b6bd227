package net.galsalin.android.mishop;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 加载更多~
 */
class YongjinManageNextPageListener implements View.OnClickListener {
	final Mishop_YongjinmanageActivity activity;
	
	YongjinManageNextPageListener(Mishop_YongjinmanageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 刷新数据
		if (activity.currentPage < activity.pageTotal && activity.pageTotal != 1) {
			// Advances only while currentPage is below pageTotal; for example, 1 of 3 becomes 2.
			activity.currentPage++;
			// Params keep the current filters (such as a mob_no search) and update key, bill_state
			// and curpage for the next page.
			activity.params = activity.params == null ? new HashMap<String, String>()
					: new HashMap<String, String>(activity.params);
			activity.params.put("key", activity.key);
			activity.params.put("bill_state", activity.billState);
			activity.params.put("curpage", activity.currentPage + "");
			activity.loadData();
		} else {
			// 提示已经是最后一页数据了
			Toast.makeText(activity, "暂无更多数据", Toast.LENGTH_SHORT).show();
		}
	}
}
