/*
 * Reads an order's goods array into OrderGoodsList lines, filling the order id, name, price,
 * quantity and image url of each element inline.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One goods line of an order (an entry of extend_order_goods). */
public class OrderGoodsList {
	private String order_id;
	private String goods_name;
	private String goods_price;
	private String goods_num;
	private String goods_image_url;

	/**
	 * Takes the extend_order_goods text kept by OrderList. Missing keys become empty strings; a
	 * JSONException prints its trace and returns the lines read so far, so "[]" gives an empty
	 * list.
	 */
	public static ArrayList<OrderGoodsList> newInstanceList(String json) {
		ArrayList<OrderGoodsList> list = new ArrayList<OrderGoodsList>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				OrderGoodsList goods = new OrderGoodsList();
				goods.order_id = obj.optString("order_id");
				goods.goods_name = obj.optString("goods_name");
				goods.goods_price = obj.optString("goods_price");
				// The quantity stays a string such as "2"; a line total means parsing both it and
				// goods_price.
				goods.goods_num = obj.optString("goods_num");
				goods.goods_image_url = obj.optString("goods_image_url");
				list.add(goods);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getGoods_num() {
		return goods_num;
	}

	public String getGoods_image_url() {
		return goods_image_url;
	}
}
