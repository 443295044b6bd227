/*
 * Runs a goods search on the current tab. It resets paging, the select-all box and the tempList
 * and pageGoodsList containers, and clears the shown rows. It then requests page one with five
 * goods per page. Empty text loads every goods of the tab; any other text adds a search_text
 * parameter.
 */
package net.galsalin.android.mishop;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索商品
 */
class GoodsSearchClickListener implements View.OnClickListener {
	final Mishop_goodsmanagerActivity activity;
	GoodsSearchClickListener(Mishop_goodsmanagerActivity context){
		activity=context;
	}

	@Override
	public void onClick(View arg0) {

		// stateType 1 sends the load result through handleGoodsResponse rather than the batch
		// path.
		activity.stateType = 1;
		activity.pageIndex = 1;
		activity.pendingList = null;
		activity.selectAllBox.setChecked(false);
		activity.tempList = null;
		activity.tempList = new ArrayList<String>();
		activity.pageGoodsList = null;
		activity.pageGoodsList = new ArrayList<HashMap<String, Object>>();
		// 读取搜索框内容
		String text = activity.searchEdit.getText().toString();
		// 清除已经存在的商品内容
		activity.listLayout.removeAllViews();
		// 为空时加载所有商品
		if (text.equals("") || text == null) { // 加载所有
			// 初始化请求参数
			activity.requestParams = new HashMap<String, String>();
			activity.requestParams.put("key",
					activity.userKey);
			activity.requestParams.put(
					"page", "5");
			// hasLoaded true means the online tab; false means the offline tab.
			if (activity.hasLoaded)// 在售
				activity.requestParams.put(
						"goods_state",
						"state_online");
			else
				// 下架
				activity.requestParams.put(
						"goods_state",
						"state_offline");
			activity.requestParams.put("curpage",
					"" + activity.pageIndex);
			activity.startLoading();
		} else { // 加载搜到的商品
			// 初始化请求参数
			activity.requestParams = new HashMap<String, String>();
			activity.requestParams.put("key",
					activity.userKey);
			activity.requestParams.put(
					"page", "5");
			if (activity.hasLoaded)// 在售
				activity.requestParams.put(
						"goods_state",
						"state_online");
			else
				// 下架
				activity.requestParams.put(
						"goods_state",
						"state_offline");
			// pageIndex was set to 1 above, so a new search always sends curpage "1".
			activity.requestParams.put("curpage",
					"" + activity.pageIndex);
			activity.requestParams.put(
					"search_text", text);
			activity.startLoading();
		}
	}

}
