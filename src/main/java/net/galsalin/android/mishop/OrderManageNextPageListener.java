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
			// Reached only when curPage is below pageTotal and pageTotal is not 1; for example,
			// page 2 of 3 becomes 3.
			activity.curPage++;
			// Params are replaced wholesale, so a previous search_text is not sent with later
			// pages.
			activity.requestParams = new HashMap<String, String>();
			activity.requestParams.put("key", activity.userKey);
			activity.requestParams.put("order_state",activity.defaultStateLabel );
			activity.requestParams.put("curpage", activity.curPage +"");
			activity.showLoading();
		} else {
			// 提示已经是最后一页数据了
			Toast.makeText(activity, "暂无更多数据", Toast.LENGTH_SHORT).show();
		}
	}
}
