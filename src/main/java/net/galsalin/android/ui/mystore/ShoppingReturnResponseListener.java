/*
 * Handles a shopping-return page reply for ShoppingReturnActivity. On code 200 it records whether
 * more pages exist and parses the order array into maps keyed the way ShoppingReturnAdapter reads
 * them. It then installs a new adapter, or shows the empty-state layout when the array is empty.
 * Parse failures close the progress dialog and show a toast.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class ShoppingReturnResponseListener implements ResponseCallback {

	final ShoppingReturnActivity activity;
	
	ShoppingReturnResponseListener(ShoppingReturnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(ResponseData responseData) {
		// Non-200 codes only send message 1 to close the progress dialog and show a toast.
		if (responseData.getCode() == 200) {
			String json = responseData.getJson();
			// hasMore is stored before parsing, so NextPageClickListener3 sees the new value even
			// if parsing then fails.
			activity.hasMore = responseData.isHasMore();
			Log.e(" hasmore", "" + activity.hasMore);
			try {
				// A fresh list replaces the previous one on every reply, so rows from earlier
				// pages are not kept.
				activity.returnList = new ArrayList<HashMap<String, String>>();
				JSONObject object = new JSONObject(json);
				String return_cash_order_list = object.getString("return_cash_order_list");
				JSONArray array = new JSONArray(return_cash_order_list);
				if (array.length() == 0) {
					activity.noDataLayout.setVisibility(View.VISIBLE);
					activity.scrollView.setVisibility(View.GONE);
					activity.handler.sendEmptyMessage(1);
				} else {
					for (int i = 0; i < array.length(); i++) {
						HashMap<String, String> orderMap = new HashMap<String, String>();
						JSONObject orderObject = (JSONObject) array.get(i);
						orderMap.put("dingdanstat", orderObject.getString("status_text"));
						Double baifenbi = Double.valueOf(orderObject.getString("return_discount"));
						// The discount is a fraction turned into a percent string; for example,
						// "0.5" gives 50.0%.
						String bfb = baifenbi * 100 + "%";
						Log.e("baifenbi", baifenbi + "*" + bfb);
						orderMap.put("fanxian", orderObject.getString("return_type_text") + "/" + bfb);
						orderMap.put("date", orderObject.getString("create_time_str"));
						orderMap.put("dingdan", orderObject.getString("order_sn"));
						JSONArray detailArray = new JSONArray(orderObject.getString("extend_order_goods"));
						// Every goods entry writes the same three keys. When an order has several
						// goods, the map ends up with the last entry's image, name and price.
						for (int j = 0; j < detailArray.length(); j++) {
							orderObject = (JSONObject) detailArray.get(j);
							orderMap.put("commend_goods_image_url", orderObject.getString("goods_image_url"));
							orderMap.put("goodsname", orderObject.getString("goods_name"));
							orderMap.put("dinganjine", orderObject.getString("goods_pay_price"));
						}
						activity.returnList.add(orderMap);
					}
					// A new adapter is built over the new list on each reply rather than reusing
					// the old one.
					activity.adapter = new ShoppingReturnAdapter(activity, activity.returnList);
					activity.returnListView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetChanged();
					activity.noDataLayout.setVisibility(View.GONE);
					activity.scrollView.setVisibility(View.VISIBLE);
					activity.handler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				// This catches any exception, such as a missing JSON key or a non-numeric
				// discount, then closes the dialog and shows a toast.
				e.printStackTrace();
				activity.handler.sendEmptyMessage(1);
				Toast.makeText(activity, "网络状态不太好，请您休息一会儿再来！", Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.handler.sendEmptyMessage(1);
			Toast.makeText(activity, "网络状态不太好，请您休息一会儿再来！", Toast.LENGTH_SHORT).show();
		}
	}

}
