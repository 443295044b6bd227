/*
 * Parses a JSON array of cart lines into CartList items, copying eight keys as text, including the
 * premiums flag.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One goods line of the cart (an entry of member_cart/cart_list); premiums is "true" for a free gift. */
public class CartList {
	private String cart_id;
	private String goods_id;
	private String goods_name;
	private String goods_price;
	private String goods_num;
	private String goods_image_url;
	private String store_name;
	private String premiums;

	public static ArrayList<CartList> newInstanceList(String json) {
		ArrayList<CartList> list = new ArrayList<CartList>();
		try {
			JSONArray array = new JSONArray(json);
			// Items are added one by one, so a malformed entry ends the loop and keeps the lines
			// before it. Text that is not an array gives an empty list, never null.
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				CartList item = new CartList();
				item.cart_id = obj.optString("cart_id");
				item.goods_id = obj.optString("goods_id");
				item.goods_name = obj.optString("goods_name");
				item.goods_price = obj.optString("goods_price");
				item.goods_num = obj.optString("goods_num");
				item.goods_image_url = obj.optString("goods_image_url");
				item.store_name = obj.optString("store_name");
				// premiums stays a string; a missing key yields "", which does not equal "true".
				item.premiums = obj.optString("premiums");
				list.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getCart_id() {
		return cart_id;
	}

	public String getGoods_id() {
		return goods_id;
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

	public String getStore_name() {
		return store_name;
	}

	public String getPremiums() {
		return premiums;
	}
}
