/*
 * Parses one page of the store list for AllShopActivity and tells its handler what to draw. On
 * code 200 it rebuilds shopList with this page's stores, each holding its hot_sales_list goods,
 * then advances page and posts message 1 so the rows are appended. A literal "[]" body, or a
 * response with no more pages, posts message 2, which removes the load-more row. A missing key or
 * bad JSON is caught and printed, and no message is posted.
 */
package net.galsalin.android.mishop;

import android.widget.Toast;

import java.util.ArrayList;

import net.selrozo.model.CategoryInfo;
import net.selrozo.model.ItemInfo;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONArray;
import org.json.JSONObject;

class ShopListCallback implements ResponseCallback {
	final AllShopActivity activity;
	ShopListCallback(AllShopActivity activity){
		this.activity=activity;
	}

	public void onResponse(ResponseData responseData) {

		if (responseData.getCode() == 200) {
			// Replaced on every 200 response, so message 1 appends only the stores of the page
			// just parsed, never earlier ones again.
			activity.shopList = new ArrayList<CategoryInfo>();
			String resultData = responseData.getJson();
			try {
				// An exact "[]" body ends paging: the load-more row is removed here and again by
				// message 2, and page is not advanced.
				if (resultData.equals("[]")) {
					Toast.makeText(activity, "没有更多数据了..", Toast.LENGTH_SHORT)
							.show();
							activity.shopListLayout.removeView(activity.loadMoreView);
					activity.handler.sendEmptyMessage(2);
				} else {
					JSONObject jsonObject = new JSONObject(resultData);
					// getString throws when a key is missing, so one bad store drops the whole
					// page: no message is sent and page stays the same.
					String info = jsonObject.getString("store_list");
					JSONArray array = new JSONArray(info);
					for (int i = 0; i < array.length(); i++) {

						CategoryInfo storeInfo = new CategoryInfo();
						JSONObject json = (JSONObject) array.get(i);
						// Same field reuse as the Mishop parser: sort holds the logo URL, name the
						// shop id, type the shop name.
						storeInfo.setSort(json.getString("logo_url"));
						storeInfo.setName(json.getString("mishop_id"));
						storeInfo.setType(json.getString("mishop_name"));
						String goodsInfo = json.getString("hot_sales_list");
						JSONArray array1 = new JSONArray(goodsInfo);
						activity.goodsList = new ArrayList<ItemInfo>();
						for (int j = 0; j < array1.length(); j++) {
							ItemInfo goods = new ItemInfo();
							JSONObject jsons = (JSONObject) array1.get(j);
							goods.setPicUrl(jsons
									.getString("commend_goods_image_url"));
							goods.setLink(jsons.getString("goods_url"));
							goods.setName(jsons.getString("goods_id"));
							goods.setCode(jsons.getString("commend_goods_name"));
							goods.setTitle(jsons
									.getString("commend_goods_price"));
							activity.goodsList.add(goods);
						}
						storeInfo.setItems(activity.goodsList);
						activity.shopList.add(storeInfo);
					}
					// Advanced only after every store on the page has parsed, and before the rows
					// are drawn.
					activity.page++;
					activity.handler.sendEmptyMessage(1);
					// Posted after message 1, so the handler first appends the rows and re-adds
					// the load-more row, then removes it; a last page of 3 stores ends with 3 new
					// rows and no load-more row.
					if (!responseData.isHasMore()) {
						Toast.makeText(activity, "没有更多数据了..", Toast.LENGTH_SHORT).show();
						activity.handler.sendEmptyMessage(2);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
