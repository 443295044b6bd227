/*
 * Handles the filter screen's goods list response. It checks code, then the datas object, and when
 * goods_list is present it builds the views and fills the brand and price grids. A response that
 * arrives after the fragment has left its activity is ignored.
 */
package com.galsalin.android.ui.fenlei;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选监听加载
 */

class FilterResponseListener implements Response.Listener<String> {
	
	final FilterFragment fragment;

	FilterResponseListener(FilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		if (fragment.getActivity() == null) {
			return;
		}
		try {
			JSONObject result = new JSONObject(response);
			// A missing code, a code other than 200, a datas error or a missing goods_list each
			// end with a toast and no grids. A datas error is also saved with LogManager.
			if(result.has("code")){
				if(result.optString("code").equals("200")){
					if(result.has("datas")){
						JSONObject datas = new JSONObject(result.optString("datas"));
						if(datas.has("error")){
							String error = datas.optString("error");
							Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
							LogManager logManager = new LogManager(fragment.getActivity());
							logManager.saveLog(error);
						}else{
							fragment.initViews();
							if(datas.has("goods_list")){
								datas.getString("goods_list");
								fragment.brands = fragment.parseMapList(datas.optString("brand_list"));
								// The test uses the raw brand_list text length, not the parsed
								// count. For example, the two-character text [] shows no brand
								// grid, while fragment.brands is still replaced with an empty
								// list.
								if(datas.optString("brand_list").length() > 5){
									fragment.showBrandFilter(fragment.brands);
								}
								ArrayList<String> priceStrings = fragment.parseStringArray(datas.optString("price_list"));
								if(priceStrings.size() > 0){
									// Each price string is wrapped in a map under brand_name, so
									// PriceAdapter reads it like a brand label. Entries are
									// appended to fragment.prices after earlier entries are cleared.
									fragment.prices.clear();
									for (int i = 0; i < priceStrings.size(); i++) {
										HashMap<String, Object> map = new HashMap<String, Object>();
										map.put("brand_name", priceStrings.get(i));
										fragment.prices.add(map);
									}
									fragment.showPriceFilter(fragment.prices);
								}
							}else{
								Toast.makeText(fragment.getActivity(), "暂无更多数据！", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}else{
					Toast.makeText(fragment.getActivity(), "暂无更多数据！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(fragment.getActivity(), "数据加载失败！", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(fragment.getActivity(), "数据格式异常！", Toast.LENGTH_SHORT).show();
		}
	}
}
