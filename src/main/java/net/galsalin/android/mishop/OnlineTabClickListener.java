/*
 * Switches the goods manager to the online tab, only when the offline tab is showing (hasLoaded
 * false). It clears the selection and paging state, restyles the tab views and flips loadFlag and
 * hasLoaded. It then clears the rows and requests page one of online goods, five per page.
 */
package net.galsalin.android.mishop;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;

class OnlineTabClickListener implements View.OnClickListener {
	final Mishop_goodsmanagerActivity activity;
	OnlineTabClickListener(Mishop_goodsmanagerActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		if (!activity.hasLoaded) {
			activity.selectAllBox.setChecked(false);
			activity.pageIndex = 1;
			activity.tempList = null;
			activity.tempList = new ArrayList<String>();
			activity.pageGoodsList = null;
			activity.pageGoodsList = new ArrayList<HashMap<String, Object>>();
			// 切换标签样式，上架改为下架
			activity.searchAgainView
					.setBackgroundResource(R.color.zaisou);
			activity.goodsPoolView
					.setBackgroundResource(R.color.shangpchi);
			activity.offShelfImage
					.setImageResource(R.drawable.mi_jiantous);
			activity.offShelfText.setText("下架");
			// loadFlag 1 and hasLoaded true together mark the online tab for later scroll, search
			// and batch requests.
			activity.loadFlag = 1;
			activity.hasLoaded = true;
			// 在售商品
			if (activity.loadFlag == 1) {
				// 初始化请求参数
				activity.requestParams = new HashMap<String, String>();
				activity.requestParams.put(
						"key",
						activity.userKey);
				activity.requestParams.put(
						"goods_state",
						"state_online");
				activity.requestParams.put(
						"page",
						"5");
				activity.requestParams.put(
						"curpage", "1");
			} else {
				// 初始化请求参数
				activity.requestParams = new HashMap<String, String>();
				activity.requestParams.put(
						"key",
						activity.userKey);
				activity.requestParams.put(
						"goods_state",
						"state_offline");
				activity.requestParams.put(
						"page",
						"5");
				activity.requestParams.put(
						"curpage", "1");
			}
			activity.listLayout.removeAllViews();
			activity.startLoading();
		}
	}

}
