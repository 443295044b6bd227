/*
 * Reads one store entry of a cart into a StoreCartList of four strings, keeping the store's goods
 * as JSON text for later parsing. Only store_id can be changed afterwards, through its setter.
 */
package net.galsalin.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/** One store of buy_step1's store_cart_list; goods_list is JSON text. */
public class StoreCartList {
	private String store_id;
	private String store_name;
	private String store_goods_total;
	private String goods_list;

	static StoreCartList parse(JSONObject obj) {
		StoreCartList item = new StoreCartList();
		item.store_id = obj.optString("store_id");
		item.store_name = obj.optString("store_name");
		item.store_goods_total = obj.optString("store_goods_total");
		item.goods_list = obj.optString("goods_list");
		return item;
	}

	/**
	 * A non-object input gives an empty StoreCartList with null fields rather than null;
	 * setStore_id can still fill in the id afterwards.
	 */
	public static StoreCartList newInstanceList(String json) {
		try {
			return parse(new JSONObject(json));
		} catch (JSONException e) {
			return new StoreCartList();
		}
	}

	public String getStore_id() {
		return store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getStore_goods_total() {
		return store_goods_total;
	}

	public String getGoods_list() {
		return goods_list;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
}
