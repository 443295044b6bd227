/*
 * Turns an array of promotion rules into ManSongRules objects, each with price, discount and
 * goods_name read as strings.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One rule of a full-amount promotion. */
public class ManSongRules {
	private String price;
	private String discount;
	private String goods_name;

	static ManSongRules parse(JSONObject obj) {
		ManSongRules item = new ManSongRules();
		item.price = obj.optString("price");
		item.discount = obj.optString("discount");
		item.goods_name = obj.optString("goods_name");
		return item;
	}

	/**
	 * Empty when json is not an array; a non-object element stops the loop and earlier rules are
	 * kept. For example, an array of three rule objects gives a list of three in the same order.
	 */
	public static ArrayList<ManSongRules> newInstanceList(String json) {
		ArrayList<ManSongRules> list = new ArrayList<ManSongRules>();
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

	public String getPrice() {
		return price;
	}

	public String getDiscount() {
		return discount;
	}

	public String getGoods_name() {
		return goods_name;
	}
}
