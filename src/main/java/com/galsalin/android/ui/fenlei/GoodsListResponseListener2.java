/*
 * Applies one page of goods to GoodsListFragment2 from a JSON response. Rows are added only when
 * code is 200 and hasmore is true; page 1 replaces the list and later pages append to it. Whatever
 * the outcome, it then stops the refresh and load-more indicators and dismisses the loading
 * dialog.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import net.galsalin.android.model.GoodsList;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面监听加载类似于销量优选数据
 */

class GoodsListResponseListener2 implements Response.Listener<String> {
	
	final GoodsListFragment2 fragment;

	GoodsListResponseListener2(GoodsListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject result = new JSONObject(response);
			if(result.has("code")){
				if(result.optString("code").equals("200")){
					// A response without hasmore keeps the previous flag. For example, after a
					// page with true, a missing flag still lets rows through.
					if(result.has("hasmore")){
						if(result.getBoolean("hasmore")){
							fragment.hasMore = true;
						}else{
							fragment.hasMore = false;
							// hasmore false on page 1 shows the empty view, and the rows are then
							// skipped with a toast.
							if(fragment.page == 1){
								fragment.emptyView.setVisibility(View.VISIBLE);
							}
						}
					}
					if(fragment.hasMore){
						if(result.has("datas")){
							JSONObject datas = new JSONObject(result.optString("datas"));
							if(datas.has("error")){
								String error = datas.optString("error");
								Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
								LogManager logManager = new LogManager(fragment.getActivity());
								logManager.saveLog(error);
							}else{
								if(datas.has("goods_list")){
									String array = datas.getString("goods_list");
									System.out.println("array-->"+array);
									// An empty string, the text array, or [] counts as no goods
									// and shows the empty view.
									if("".equals(array) || array.equals("array") || array == null || array.equals("[]")){
										fragment.emptyView.setVisibility(View.VISIBLE);
									}else{
										// Clearing only on page 1 makes a refresh replace the rows
										// and a load-more append to them.
										if(fragment.page == 1){
											fragment.goods.clear();
										}
										ArrayList<GoodsList> arrayList = GoodsList.newInstanceList(array);
										fragment.goods.addAll(arrayList);
										// Passes the fragment's whole list each time, so the
										// adapter shows every loaded page.
										fragment.adapter.setGoods(fragment.goods);
										fragment.adapter.notifyDataSetChanged();
										fragment.emptyView.setVisibility(View.GONE);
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
					Toast.makeText(fragment.getActivity(), "暂无更多数据！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(fragment.getActivity(), "数据加载失败！", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(fragment.getActivity(), "数据格式异常！", Toast.LENGTH_SHORT).show();
		}
		fragment.listView.finishRefresh();
		fragment.listView.finishLoadMore();
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
			fragment.loadingDialog = null;
		}
	}
}
