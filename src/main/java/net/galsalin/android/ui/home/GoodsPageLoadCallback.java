/*
 * Handles the response for the next page of favorite goods. Each JSON item becomes a GoodsInfo in
 * favoriteGoods, and the batch is added to listLayout as one view. The load-more view is then
 * moved back to the bottom, and loadedPages counts the page.
 */
package net.galsalin.android.ui.home;

import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载更多产品回调
 */
class GoodsPageLoadCallback implements ResponseCallback {
	private final HomeActivity activity;
	
	GoodsPageLoadCallback(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(ResponseData rd) {
		int statusCode = rd.getCode();
		// Responses with any code other than 200 are dropped silently, and loadedPages stays
		// unchanged.
		if (statusCode == 200) {
			String json = rd.getJson();
			JSONArray goodsJson;
			try {
				// 没有更多数据时，移除底部“加载更多”
				if (json.equals("[]")) {
					Toast.makeText(activity, "没有更多数据了..", Toast.LENGTH_SHORT).show();
					activity.listLayout.removeView(activity.loadMoreView);
				} else {
					goodsJson = new JSONArray(json);
					for(int i = 0;i < goodsJson.length(); i++) {
						JSONObject goodsJson2 = (JSONObject) goodsJson.get(i);
						GoodsInfo gi = new GoodsInfo();
						gi.setGcName(goodsJson2.getString("goods_name"));
						gi.setImageUrl(goodsJson2.getString("goods_image"));
						gi.setSalePrice(goodsJson2.getString("goods_price"));
						activity.favoriteGoods.add(gi);
					}
					activity.listLayout.addView(activity.createAdItemView(activity.favoriteGoods));
					// Removing and then re-adding loadMoreView keeps it as the last child, below
					// the batch just added.
					activity.listLayout.removeView(activity.loadMoreView);
					activity.listLayout.addView(activity.loadMoreView);
					// favoriteGoods is replaced after each batch, so the next page is built from
					// an empty list and earlier items are not rendered again.
					activity.favoriteGoods = new ArrayList<GoodsInfo>();
					activity.loadedPages++;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Drop the partly parsed batch and move past the page that could not be read.
				activity.favoriteGoods = new ArrayList<GoodsInfo>();
				activity.loadedPages++;
			}
		}
	}
}
