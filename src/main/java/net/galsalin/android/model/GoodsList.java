/*
 * Converts a goods_list array into GoodsList items, one per element: parse fills eight string
 * fields and newInstanceList loops over the array calling it. Rating and promotion flags stay
 * strings, so any numeric or boolean use needs conversion by the caller.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One goods of a goods_list reply. */
public class GoodsList {
	private String goods_id;
	private String goods_name;
	private String goods_price;
	private String goods_image_url;
	private String evaluation_count;
	private String evaluation_good_star;
	private String group_flag;
	private String xianshi_flag;

	/**
	 * Absent keys give empty strings, so evaluation_count can be "" and Integer.parseInt on it
	 * would throw.
	 */
	static GoodsList parse(JSONObject obj) {
		GoodsList item = new GoodsList();
		item.goods_id = obj.optString("goods_id");
		item.goods_name = obj.optString("goods_name");
		item.goods_price = obj.optString("goods_price");
		item.goods_image_url = obj.optString("goods_image_url");
		item.evaluation_count = obj.optString("evaluation_count");
		item.evaluation_good_star = obj.optString("evaluation_good_star");
		item.group_flag = obj.optString("group_flag");
		item.xianshi_flag = obj.optString("xianshi_flag");
		return item;
	}

	/**
	 * The list is never null; a JSONException prints its trace and keeps whatever elements came
	 * before the failing one.
	 */
	public static ArrayList<GoodsList> newInstanceList(String json) {
		ArrayList<GoodsList> list = new ArrayList<GoodsList>();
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

	public String getEvaluation_count() {
		return evaluation_count;
	}

	public String getEvaluation_good_star() {
		return evaluation_good_star;
	}

	public String getGroup_flag() {
		return group_flag;
	}

	public String getXianshi_flag() {
		return xianshi_flag;
	}
}
