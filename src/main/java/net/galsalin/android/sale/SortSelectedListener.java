/*
 * Reloads the sales list when the sort spinner changes. Either known option resets curPage to 1
 * and rebuilds requestUrl with a page size of 10 and sort 1 or 2, then calls reloadList.
 */
package net.galsalin.android.sale;

import android.view.View;
import android.widget.AdapterView;

/**
	 * 排序下拉框选择监听
	 */
	class SortSelectedListener implements AdapterView.OnItemSelectedListener {
		final Sale_Saling_Activity activity;

		SortSelectedListener(Sale_Saling_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// The label at position in sortOptions picks the sort. Newest first gives sort=1,
			// newest last gives sort=2.
			if (Sale_Saling_Activity.sortOptions[position].equals("新发布优先")) {
				activity.curPage = 1;
				activity.requestUrl = "https://www.shop-api.example/sale/v1/index.php?act=goods_online&op=index&key="
						+ activity.app.getLoginKey() + "&page=10&curpage=" + activity.curPage + "&sort=1";
			} else if (Sale_Saling_Activity.sortOptions[position].equals("新发布靠后")) {
				activity.curPage = 1;
				activity.requestUrl = "https://www.shop-api.example/sale/v1/index.php?act=goods_online&op=index&key="
						+ activity.app.getLoginKey() + "&page=10&curpage=" + activity.curPage + "&sort=2";
			}

			// reloadList runs even when no label matched, reusing the previous requestUrl
			// unchanged.
			activity.reloadList(activity.requestUrl);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
