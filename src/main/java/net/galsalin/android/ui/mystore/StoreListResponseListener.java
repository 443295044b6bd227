/*
 * Renders a page of favourite stores. It checks in order: a "datas.error" string is shown and
 * logged; an empty "store_list" means no favourites; otherwise bindStoreList runs and "has_more"
 * decides whether the footer stays. Every path, exceptions included, sends message 1 to close the
 * loading dialog.
 */
package net.galsalin.android.ui.mystore;

import com.android.volley.Response;

import org.json.JSONObject;

import net.galsalin.android.ui.more.LogManager;

class StoreListResponseListener implements Response.Listener<JSONObject>{
	final StoreCollection collection;
	
	StoreListResponseListener(StoreCollection storeCollection){
		collection = storeCollection;
		
	}
	

	public void onResponse(JSONObject jsonObj) {
		// The footer is removed up front, and each later path decides whether to put it back.
		collection.listLayout.removeView(collection.footerView);
		try {
			if (jsonObj.optJSONObject("datas") != null && jsonObj.optJSONObject("datas").has("error")) {
				collection.showToast(jsonObj.getJSONObject("datas").optString("error"));
				new LogManager(collection).saveLog(jsonObj.getJSONObject("datas").optString("error"));
				StoreCollection.handler.sendEmptyMessage(1);
				return;
			}
			if (jsonObj.getJSONObject("datas").getString("store_list").equals("")) {
				collection.showToast("您还没有收藏任何店铺哟！");
				StoreCollection.handler.sendEmptyMessage(1);
				return;
			}
			if (collection.bindStoreList(jsonObj) != 200) {
				collection.showToast("服务器连接异常！");
			} else {
				collection.listLayout.addView(collection.footerView);
			}

			// If has_more is "1" after a failed bind, the footer is added here. "0" removes it
			// even after a successful bind, and any other value leaves it as it is.
			if (jsonObj.getJSONObject("datas").getString("has_more").equals("1")) {
				// the footer may already have been added above
				if (collection.footerView.getParent() == null) {
					collection.listLayout.addView(collection.footerView);
				}
				
			} else if (jsonObj.getJSONObject("datas").getString("has_more").equals("0")) {
				collection.listLayout.removeView(collection.footerView);
			}

			StoreCollection.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			StoreCollection.handler.sendEmptyMessage(1);
			e.printStackTrace();
			collection.showToast("数据异常！请联系在线客服！");
		}
		
	}
}
