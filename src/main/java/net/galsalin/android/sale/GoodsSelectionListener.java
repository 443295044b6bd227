/*
 * Handles list row actions for the adapter that LoadSaleGoodsTask builds after loading goods.
 * "add" and "dele" update the activity's selectedIds and send message 5 to uiHandler; "ac" takes a
 * single goods id off sale. Unknown actions are ignored.
 */
package net.galsalin.android.sale;

import java.util.HashMap;
import java.util.Map;

	class GoodsSelectionListener implements SelectionListener {
		final LoadSaleGoodsTask task;

		GoodsSelectionListener(LoadSaleGoodsTask task) {
			this.task = task;
		}

		@Override
		public void onAction(String action, String content) {
			if (action.equals("add")) { // 存入
				task.activity.selectedIds.add(content);
				task.activity.uiHandler.sendEmptyMessage(5);
			} else if (action.equals("dele")) { // 删除
				task.activity.selectedIds.remove(content);
				task.activity.uiHandler.sendEmptyMessage(5);
			} else if (action.equals("ac")) { // 点击了下架按钮
				// Unlike the batch listeners, keyword here also embeds the login key and id in its
				// query string, and the same values are sent again as params.
				task.activity.keyword = "http://www.shop-api.example/sale/v1/index.php?act=goods_online&op=goods_off&key="
						+ task.activity.app.getLoginKey() + "&commonid=" + content;
				Map<String, String> params = new HashMap<String, String>();
				params.put("key", task.activity.app.getLoginKey());
				params.put("commonid", content);
				task.activity.putDownGoods(params, task.activity.keyword);
			}
		}
	}
