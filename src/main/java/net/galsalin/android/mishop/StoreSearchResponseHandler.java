/*
 * Parses a store search reply and opens the store display screen with the result. Every array
 * entry fills the same CategoryInfo and a fresh activity.results list, so the screen receives the
 * last store's fields and hot sales items. Message 1 is sent to the activity's handler on the
 * empty, filled, JSON-error and non-200 paths.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;

import net.selrozo.model.CategoryInfo;
import net.selrozo.model.ItemInfo;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 下载店铺搜索请求响应接口实现类
class StoreSearchResponseHandler implements ResponseCallback {

	final MishopSearchActivity activity;

	StoreSearchResponseHandler(MishopSearchActivity activity) {
		this.activity = activity;
	}

	// 回调实现，解析返回的店铺JSON数据并跳转到店铺展示页面
	@Override
	public void onResponse(ResponseData d) {
		if (d.getCode() == 200) {
			String source = d.getJson();
			JSONObject json;
			try {
				json = new JSONObject(source);
				String s = json.getString("store_list");
				// An empty store_list only shows a toast and opens nothing.
				if (s.equals("[]")) {
					activity.handler.sendEmptyMessage(1);
					Toast.makeText(activity, "没有您查找的店铺噢。", Toast.LENGTH_SHORT)
							.show();
				} else {
					JSONArray shoplist = new JSONArray(s);
					CategoryInfo store = new CategoryInfo();
					// shoplist.length():数组内对象的个数
					for (int i = 0; i < shoplist.length(); i++) {
						// 取得数组内第i+1个对象。
						JSONObject obj = (JSONObject) shoplist.get(i);
						// mishop_id maps to name, mishop_name to type and logo_url to sort; name
						// also becomes the shopid extra.
						store.setName(obj.getString("mishop_id"));
						store.setType(obj.getString("mishop_name"));
						store.setSort(obj.getString("logo_url"));
						JSONArray list = new JSONArray(
								obj.getString("hot_sales_list"));
						activity.results = new ArrayList<ItemInfo>();
						for (int j = 0; j < list.length(); j++) {
							ItemInfo item = new ItemInfo();
							JSONObject l = (JSONObject) list.get(j);
							// The goods image URL maps to picUrl, goods_url to link, goods_id to
							// name, the goods name to code and the price to title.
							item.setPicUrl(l
									.getString("commend_goods_image_url"));
							item.setLink(l.getString("goods_url"));
							item.setName(l.getString("goods_id"));
							item.setCode(l.getString("commend_goods_name"));
							item.setTitle(l.getString("commend_goods_price"));
							activity.results.add(item);
						}
						store.setItems(activity.results);
					}
					// The dialog is dismissed through message 1 before the new screen starts.
					activity.handler.sendEmptyMessage(1);
					Intent intent = new Intent();
					intent.putExtra("store", store);
					intent.putExtra("shopid", store.getName());
					intent.setClass(activity, MishopShowActivity.class);
					activity.startActivity(intent);
				}
			} catch (JSONException e) {
				activity.handler.sendEmptyMessage(1);
				e.printStackTrace();
			}
		} else {
			activity.handler.sendEmptyMessage(1);
			Toast.makeText(activity, "没找到相关店铺哦，请注意检查喔 ~", Toast.LENGTH_SHORT).show();
		}
	}

}
