/*
 * Applies one page of screening results to Goods_screening. The hasMore flag decides the footer
 * and the loading state. goods_list from the reply's JSON is then either treated as empty or
 * parsed into GoodsList items added to the shared list the adapter shows.
 */
package net.galsalin.android.ui.type;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.model.GoodsList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ScreeningResultCallback implements ResponseCallback {

	final Goods_screening screen;
	
	ScreeningResultCallback(Goods_screening screen){
		this.screen=screen;
	}
	
	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
            String url = data.getJson();
            Log.e("goodslist url", url);
            // loading ends up true when no further pages remain and false when more do; the footer
            // is shown only in the second case.
            if (!data.isHasMore()) {//判断是否还有数据
                screen.loading = true;
                screen.goodsListView.removeFooterView(screen.footerView);
            } else {
                screen.loading = false;
                screen.footerView.setVisibility(View.VISIBLE);
            }
            JSONObject json_result = null;
            try {
                json_result = new JSONObject(url);
                // getString throws when goods_list is absent, and the catch only prints, leaving
                // the list and views as they already are.
                String goodsListJson = json_result.getString("goods_list");
                System.out.println("array-->"+goodsListJson);
                // Empty text, "array" and "[]" all mean no goods: the footer is removed and the
                // no-data text shown when the list holds no goods.
                if ("".equals(goodsListJson)||goodsListJson.equals("array")||goodsListJson==null||goodsListJson.equals("[]")) {
					screen.goodsListView.removeFooterView(screen.footerView);
					if (screen.goodsList.isEmpty()) {
						screen.noDataText.setVisibility(View.VISIBLE);
					}
				}else {
				 // Page 1 clears earlier goods first, so a filter reset replaces the results while
				 // later pages append.
				 if (screen.page == 1) {
	                   screen.goodsList.clear();
	               }
	               ArrayList<GoodsList> list = GoodsList.newInstanceList(goodsListJson);
	               screen.goodsList.addAll(list);
	               screen.adapter.setGoods(screen.goodsList);
	               screen.adapter.notifyDataSetChanged();
				}
            } catch (JSONException e1) {
				e1.printStackTrace();
			}
        } else {
            // Any code other than 200 removes the footer and shows a failure toast without
            // touching the list.
            screen.goodsListView.removeFooterView(screen.footerView);
            Toast.makeText(screen, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
	}

}
