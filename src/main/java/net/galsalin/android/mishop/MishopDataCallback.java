/*
 * Parses the Mishop data response and fills the activity's shared lists, then posts message 1 so
 * that MishopHandler dismisses the dialog and calls initViews. Only code 200 is handled, and any
 * other code leaves every list as it was. Each store_list entry becomes a CategoryInfo carrying
 * its hot_sales_list as ItemInfo. Each goods_list entry becomes a string map appended to
 * featuredItems, which the numbered store click listeners read by index.
 */
package net.galsalin.android.mishop;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.selrozo.model.CategoryInfo;
import net.selrozo.model.ItemInfo;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONArray;
import org.json.JSONObject;

class MishopDataCallback implements ResponseCallback {
	
	final Mishop mishop;
	

	MishopDataCallback(Mishop mishop){
		this.mishop=mishop;
	}

	@SuppressLint("NewApi")
	public void onResponse(ResponseData responseData) {
		if (responseData.getCode() == 200) {
			// Replaced before parsing starts, so a parse error leaves shopList holding only the
			// stores read before the failure.
			mishop.shopList = new ArrayList<CategoryInfo>();
			String resultData=responseData.getJson();
			try {
				JSONObject json = new JSONObject(resultData);
				String info=json.optString("store_list");
				// optString returns "" for a missing key, so a missing store_list or
				// goods_list is read as an empty list.
				JSONArray array=info.length()==0 ? new JSONArray() : new JSONArray(info);
				Log.e("listlength", ""+array.length());
				for(int i=0;i<array.length();i++){
					CategoryInfo mishops=new CategoryInfo();
					JSONObject object=(JSONObject) array.get(i);
					// CategoryInfo fields are reused: name holds the shop id, type the shop name,
					// sort the logo URL; StoreDetailClickListener reads the id back through
					// getName.
					mishops.setName(object.optString("mishop_id"));
					mishops.setType(object.optString("mishop_name"));
					mishops.setSort(object.optString("logo_url"));
					String goodsInfo=object.optString("hot_sales_list");
					
					// hot_sales_list is read with optString, so when it is missing new JSONArray
					// is given an empty text, throws, and the catch below ends the whole parse.
					JSONArray array1=new JSONArray(goodsInfo);
					// Replaced for each store, so after the loop goodsList refers to the last
					// store's items only.
					mishop.goodsList = new ArrayList<ItemInfo>();
					for (int j = 0; j < array1.length(); j++) {
						ItemInfo goods = new ItemInfo();
						JSONObject jsons = (JSONObject) array1.get(j);
						goods.setPicUrl(jsons
								.optString("goods_images_url"));
						goods.setLink(jsons.optString("goods_url"));
						goods.setName(jsons.optString("goods_id"));
						goods.setCode(jsons.optString("commend_goods_name"));
						goods.setTitle(jsons
								.optString("commend_goods_price"));
						mishop.goodsList.add(goods);
					}
					mishops.setItems(mishop.goodsList);
					mishop.shopList.add(mishops);
					
				}
				String goods=json.optString("goods_list");
				JSONArray array2=goods.length()==0 ? new JSONArray() : new JSONArray(goods);
				for(int i=0;i<array2.length();i++){
					Map<String,String> goodsItems=new HashMap<String,String>();
					JSONObject object=(JSONObject) array2.get(i);
					String name=object.optString("commend_goods_name");
					String price=object.optString("commend_goods_price");
					String img=object.optString("commend_goods_image_url");
					// optString, like the calls around it, gives "" if goods_mishop_url
					// is missing.
					String next=object.optString("goods_mishop_url");
					goodsItems.put("name",name);
					goodsItems.put("price", price);
					goodsItems.put("img", img);
					goodsItems.put("next", next);
					// Appended to and not reset in this method, so indices 0 to 3 follow the order
					// of goods_list.
					mishop.featuredItems.add(goodsItems);
				}
				
				// Posted only once both arrays have parsed; if anything throws, no message is
				// posted and MishopHandler never dismisses the dialog for this response.
				mishop.handler.sendEmptyMessage(1);
			} catch (Exception e1) {
				e1.printStackTrace();
			} 
			
		}
	}

}
