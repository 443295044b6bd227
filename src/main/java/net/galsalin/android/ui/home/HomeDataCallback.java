/*
 * Response callback that parses the home feed and places its entries in a TelephoneFragment's two
 * columns. On a 200 response without an error flag, it reads the showList array and appends goods
 * and link entries to the fragment's items. It then places each item of that list, alternating
 * between layoutOne and layoutTwo through the fragment's isFirstLoad flag. An error response shows
 * and logs the server's error text, and a non-200 code shows a generic failure toast.
 */
package net.galsalin.android.ui.home;

import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理抓取首页数据
 */
class HomeDataCallback implements ResponseCallback {
	final TelephoneFragment owner;
	final Bundle bundle;
	HomeDataCallback(TelephoneFragment fragment, Bundle savedInstanceState){
		this.owner = fragment;
		this.bundle = savedInstanceState;
	}
	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {// 抓取数据成功
			String json = data.getJson();
			if (!data.hasError()) {
				try {
					// 解析返回的json对象
					JSONObject showListObj = new JSONObject(json);
					String showListString = showListObj.getString("showList");// 获取到字符串showlist
					// 获取showlist的json数组
					JSONArray jsonArray = new JSONArray(showListString);
					// 遍历数组对象
					for (int i = 0; i < jsonArray.length(); i++) {
						HashMap<String, String> item = new HashMap<String, String>();
						// 得到json数组中的json对象
						JSONObject jsonObject = (JSONObject) jsonArray.get(i);
						// 获取该对象的json字符串
						String jsonArrayString = jsonArray.get(i).toString();
						// An entry with goods_id gets the five goods fields. Each getString throws
						// JSONException if its field is absent, which stops the parse before any
						// view is added.
						if (jsonObject.has("goods_id")) {// 判断是否是商品
							item.put("goods_id", jsonObject
									.getString("goods_id"));
							item.put("goods_name", jsonObject
									.getString("goods_name"));
							item.put("goods_price", jsonObject
									.getString("goods_price"));
							item.put("goods_image", jsonObject
									.getString("goods_image"));
							item.put("image", jsonObject.getString("image"));
							owner.items.add(item);
						}
						// This is checked separately from goods_id, so an entry carrying both ids
						// fills one map with both field sets and that same map is added twice.
						if (jsonObject.has("link_id")) {// 判断是否是连接
							item.put("link_id", jsonObject
									.getString("link_id"));
							item.put("link_title", jsonObject
									.getString("link_title"));
							item.put("link_keyword", jsonObject
									.getString("link_keyword"));
							item.put("link_href", jsonObject
									.getString("link_href"));
							item.put("link_pic_url", jsonObject
									.getString("link_pic_url"));
							owner.items.add(item);
						}
					}

					// Iterates the whole of owner.items, not only the entries just parsed.
					for (int i = 0; i < owner.items.size(); i++) {

						// isFirstLoad alternates the columns and is kept on the fragment between
						// responses; starting from true, items 0, 2 and 4 go to layoutOne and
						// items 1 and 3 to layoutTwo.
						if (owner.isFirstLoad) { // 放入第一列
							// Maps with goods_id become goods cards (isLink false); all other maps
							// become link banners.
							if (owner.items.get(i).containsKey("goods_id")) {
								owner.layoutOne.addView(owner.createItemView(owner.items
										.get(i), bundle, false));
							} else {
								owner.layoutOne.addView(owner.createItemView(owner.items
										.get(i), bundle, true));
							}
							owner.isFirstLoad = false;
						} else { // 放入第二列
							if (owner.items.get(i).containsKey("goods_id")) {
								owner.layoutTwo.addView(owner.createItemView(owner.items
										.get(i), bundle, false));
							} else {
								owner.layoutTwo.addView(owner.createItemView(owner.items
										.get(i), bundle, true));

							}
							owner.isFirstLoad = true;
						}
					}
				} catch (JSONException e) {
					// A malformed body or a missing field shows the generic toast; entries already
					// added to items before the failure stay in the list.
					e.printStackTrace();
					Toast.makeText(owner.getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				// error下显示错误信息并记录
				try {
					// The message comes from the body's error field; if that field is missing, the
					// exception is only printed.
					JSONObject showListObj = new JSONObject(json);
					String showListString = showListObj.getString("error");// 获取到错误信息
					Toast.makeText(owner.getActivity(),showListString ,Toast.LENGTH_SHORT).show();
					new LogManager(owner.getActivity()).saveLog(showListString);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			Toast.makeText(owner.getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
