/*
 * Handles row actions from the sales list adapter in non-batch mode. BatchToggleClickListener
 * installs it when batch mode is cancelled. "add" and "dele" add a goods id to or remove it from
 * the activity's shared selectedIds, then send message 5 to its uiHandler; "ac" takes that one id
 * off sale. Any other action string is ignored.
 */
package net.galsalin.android.sale;

import java.util.HashMap;
import java.util.Map;

	class BatchSelectOffListener implements SelectionListener {
		final BatchToggleClickListener toggleListener;

		BatchSelectOffListener(BatchToggleClickListener toggleListener) {
			this.toggleListener = toggleListener;
		}

		@Override
		public void onAction(String action, String content) {
			if (action.equals("add")) { // 存入
				toggleListener.activity.selectedIds.add(content);
				toggleListener.activity.uiHandler.sendEmptyMessage(5);
			} else if (action.equals("dele")) { // 删除
				toggleListener.activity.selectedIds.remove(content);
				toggleListener.activity.uiHandler.sendEmptyMessage(5);
			} else if (action.equals("ac")) {
				// keyword is overwritten on every "ac", so the activity keeps the endpoint of the
				// latest request; the id travels only in params, not in the URL.
				toggleListener.activity.keyword = "http://www.shop-api.example/sale/v1/index.php?act=goods_online&op=goods_off";
				Map<String, String> params = new HashMap<String, String>();
				params.put("key", toggleListener.activity.app.getLoginKey());
				params.put("commonid", content);
				toggleListener.activity.putDownGoods(params, toggleListener.activity.keyword);

			}
		}
	}
