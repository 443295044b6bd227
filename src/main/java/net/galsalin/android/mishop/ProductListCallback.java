package net.galsalin.android.mishop;

import android.util.Log;
import android.widget.Toast;

import net.selrozo.model.ItemInfo;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses one page of goods for AllProductActivity and appends it to goodsList. Message 1 means
 * rows were added; message 2 means nothing more; message 3 drops the load-more row after the last
 * page.
 */
class ProductListCallback implements ResponseCallback {
	
	final AllProductActivity activity;
	
	ProductListCallback(AllProductActivity activity){
		this.activity=activity;
	}

	public void onResponse(ResponseData responseData) {
		// Non-200 responses are ignored: no message is sent and nothing changes.
		if (responseData.getCode() == 200) {
			String resultData = responseData.getJson();
			try {
				// A literal "[]" body ends paging; a page without more after it ends it once shown.
				if (resultData.equals("[]")) {
					activity.handler.sendEmptyMessage(2);
					Toast.makeText(activity, "没有更多数据了..", Toast.LENGTH_SHORT)
							.show();
					activity.goodsListLayout.removeView(activity.loadMoreView);
				} else {
					// A parse error partway through appends none of the page's items and skips
					// both message 1 and page++.
					JSONObject jsonObject = new JSONObject(resultData);
					String info = jsonObject.getString("goods_list");
					JSONArray array = new JSONArray(info);
					List<ItemInfo> parsed = new ArrayList<ItemInfo>();
					for (int i = 0; i < array.length(); i++) {
						Log.e(" i = ", i + "");
						ItemInfo goods = new ItemInfo();
						JSONObject json = (JSONObject) array.get(i);
						goods.setPicUrl(json
								.getString("commend_goods_image_url"));
						goods.setLink(json.getString("goods_mishop_url"));
						goods.setName(json.getString("commend_id"));
						goods.setCode(json.getString("commend_goods_name"));
						goods.setTitle(json.getString("commend_goods_price"));
						parsed.add(goods);
					}
					activity.goodsList.addAll(parsed);
					activity.handler.sendEmptyMessage(1);
					activity.page++;
					if (!responseData.isHasMore()) {
						Toast.makeText(activity, "没有更多数据了..", Toast.LENGTH_SHORT).show();
						activity.handler.sendEmptyMessage(3);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
