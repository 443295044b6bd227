/*
 * Collects the goods whose row checkboxes are ticked, joins their ids into one comma list and
 * starts a batch state-change request through the goods manager activity. CheckBox view ids equal
 * their index in tempList, so ids are read before tempList is replaced. stateType 2 is the value
 * GoodsRefreshRunnable checks to call handleStateResponse.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 批量处理
 * 
 */
class GoodsBatchSubmitListener implements View.OnClickListener {

	final Mishop_goodsmanagerActivity activity;
	GoodsBatchSubmitListener(Mishop_goodsmanagerActivity context){
		activity=context;
	}

	@Override
	public void onClick(View arg0) {

		// These resets run before the selection check, so an empty selection still leaves
		// stateType at 2 and keyword empty.
		activity.pageIndex = 1;
		activity.stateType = 2;
		activity.pendingList = null;
		activity.keyword = "";
		activity.pendingList = new ArrayList<String>();
		// 循环判断选中的商品，选中后的商品ID添加到请求参数中
		activity.requestCount = activity.tempList.size();
		// Assumes a CheckBox whose view id is k for each index k of tempList.
		for (int k = 0; k < activity.tempList.size(); k++) {
			if (((CheckBox) activity.findViewById(k)).isChecked())
				// 选中的商品ID添加到选中的商品ID列表中
				activity.pendingList.add(activity.tempList.get(k));
		}
		if (activity.pendingList.size() >= 1) {
			// 将页面商品的容器初始化
			activity.tempList = new ArrayList<String>();
			// 将在在售页面的商品列表初始化
			activity.pageGoodsList = new ArrayList<HashMap<String, Object>>();
			// Builds keyword such as "12,34,56" from ids ["12","34","56"], with a comma only
			// before the second and later ids.
			for (int i = 0; i < activity.pendingList.size(); i++) {
				if (i== 0) {
					activity.keyword += activity.pendingList.get(i);
				} else
					activity.keyword += ","
							+ activity.pendingList.get(i);
			}
			System.out.println(activity.keyword);
			// hasLoaded picks the tab: true sends state_online and false sends state_offline. The
			// other parameters match in both branches, always curpage 1 with five per page.
			if (activity.hasLoaded) {
				activity.requestParams = new HashMap<String, String>();
				activity.requestParams.put(
						"key", activity.userKey);
				activity.requestParams.put(
						"goods_commonid",
						activity.keyword);
				activity.requestParams.put(
						"goods_state",
						"state_online");
				activity.requestParams.put(
						"curpage", ""
								+ activity.pageIndex);
				activity.requestParams.put(
						"page", "5");
				activity.startLoading();
			} else {
				activity.requestParams = new HashMap<String, String>();
				activity.requestParams.put(
						"key", activity.userKey);
				activity.requestParams.put(
						"goods_commonid",
						activity.keyword);
				activity.requestParams.put(
						"goods_state",
						"state_offline");
				activity.requestParams.put(
						"curpage", ""
								+ activity.pageIndex);
				activity.requestParams.put(
						"page", "5");
				activity.startLoading();
			}
		} else{
			Toast.makeText(activity, "请选择商品", Toast.LENGTH_SHORT)
			.show();
		}
		}
}
