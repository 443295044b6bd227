/*
 * Takes all selected goods off sale in one request, joining selectedIds into a comma list with the
 * login key.
 */
package net.galsalin.android.sale;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class OffSaleClickListener implements android.view.View.OnClickListener {
		final Sale_Saling_Activity activity;

		OffSaleClickListener(Sale_Saling_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			String commonIds = "";
			// Empty selection returns early with a toast, so the trailing-comma cut below never
			// sees an empty string.
			if(activity.selectedIds.size() == 0) {
				activity.showToast("您还没有选择商品喔  ~");
				return;
			} else {
				// 判断条件字符串
				for (int i = 0; i < activity.selectedIds.size(); i++) {
					// Ids are not trimmed here, unlike DropGoodsClickListener. For example, "12"
					// and "34" become "12,34".
					commonIds += activity.selectedIds.get(i) + ",";
				}
				commonIds = commonIds.substring(0, commonIds.length() - 1);
				activity.keyword = "http://www.shop-api.example/sale/v1/index.php?act=goods_online&op=goods_off";
	
				Map<String, String> params = new HashMap<String, String>();
				params.put("key", activity.app.getLoginKey());
				params.put("commonid", commonIds);
				activity.putDownGoods(params, activity.keyword);
			}
		}
	}
