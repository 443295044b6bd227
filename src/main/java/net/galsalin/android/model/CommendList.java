/*
 * Turns a JSON array of recommended goods into CommendList objects, one per array element, each
 * holding four string fields read by key.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One goods of a goods_detail reply's goods_commend_list. */
public class CommendList {
	private String goods_id;
	private String goods_name;
	private String goods_price;
	private String goods_image_url;

	/**
	 * Copies the four keys as strings; a key the object lacks becomes an empty string rather than
	 * null.
	 */
	static CommendList parse(JSONObject obj) {
		CommendList item = new CommendList();
		item.goods_id = obj.optString("goods_id");
		item.goods_name = obj.optString("goods_name");
		item.goods_price = obj.optString("goods_price");
		item.goods_image_url = obj.optString("goods_image_url");
		return item;
	}

	/**
	 * Returns an empty list, never null, when json is not an array; if an element is not an object
	 * the loop stops there, so [{...}, {...}, 3] yields two items.
	 */
	public static ArrayList<CommendList> newInstanceList(String json) {
		ArrayList<CommendList> list = new ArrayList<CommendList>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				list.add(parse(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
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

	public String getGoods_image_url() {
		return goods_image_url;
	}
}
