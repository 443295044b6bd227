/*
 * Turns one page of the goods-list reply into two-column rows under the home fragment's goods
 * layout, keeping the load-more view last and advancing the page counter. Replies with a code
 * other than 200 are ignored.
 */
package com.dramevo.Fragment;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsListCallback implements ResponseCallback {
	final HomeFragment fragment;

	GoodsListCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String json = data.getJson();
			try {
				// 数据条目数为0是要移除加载更多条目
				if (json.equals("[]")) {
					fragment.showToast("没有更多了");
					fragment.favoriteGoodsLayout.removeView(fragment.loadMoreView);
				} else {
					JSONArray jarray = new JSONArray(json);
					List<Map<String,Map<String,String>>> listgoods = new ArrayList<Map<String,Map<String,String>>>();
					Map<String,Map<String,String>> singleGoods = new HashMap<String,Map<String,String>>();
					for(int i=0;i<jarray.length();i++){
						//每次重新新建一条map
						Map<String,String> onegoods = new HashMap<String,String>();
						//每组为一条数组，其中含有两个map
						JSONObject jgoods = (JSONObject) jarray.get(i);
						onegoods.put("goods_id", jgoods.getString("goods_id"));
						onegoods.put("goods_name", jgoods.getString("goods_name"));
						onegoods.put("goods_price", jgoods.getString("goods_price"));
						onegoods.put("goods_image", jgoods.getString("goods_image"));
						//每行两个item，先添加到一行中的第一个
						//每行第一个为偶数下标
						if(i%2==0){
							singleGoods.put("f", onegoods);
						}else{
							singleGoods.put("s", onegoods);
							listgoods.add(singleGoods);
							singleGoods = new HashMap<String,Map<String,String>>();
						}
					}
					if(!singleGoods.isEmpty()){
						listgoods.add(singleGoods);
					}
					// Views are added only after the whole array parses, so a missing field throws
					// before any row is shown and page is not advanced.
					for(int i=0;i<listgoods.size();i++){
						LinearLayout itemView = (LinearLayout) fragment.createGoodsItem(listgoods.get(i));
						fragment.favoriteGoodsLayout.addView(itemView);
					}
					// Removing and then re-adding moves the load-more view below the new rows.
					fragment.favoriteGoodsLayout.removeView(fragment.loadMoreView);
					fragment.favoriteGoodsLayout.addView(fragment.loadMoreView);
					fragment.page += 1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
