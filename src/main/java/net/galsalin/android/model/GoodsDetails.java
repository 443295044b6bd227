/*
 * Reads one goods_info object into a GoodsDetails whose ten fields are all kept as strings,
 * leaving numeric values such as price, storage and limits for the caller to convert. The spec
 * fields keep nested JSON as text, so the caller parses them again separately.
 */
package net.galsalin.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The goods_info of a goods_detail reply; spec_name, spec_value and goods_spec are JSON text. */
public class GoodsDetails {
	private String goods_name;
	private String goods_price;
	private String goods_storage;
	private String upper_limit;
	private String spec_name;
	private String spec_value;
	private String goods_spec;
	private String is_before_buy;
	private String before_buy_price;
	private String before_low_num;

	/**
	 * Each key is read with optString, so an absent key gives an empty string and a nested object
	 * or array gives its JSON text.
	 */
	static GoodsDetails parse(JSONObject obj) {
		GoodsDetails item = new GoodsDetails();
		item.goods_name = obj.optString("goods_name");
		item.goods_price = obj.optString("goods_price");
		item.goods_storage = obj.optString("goods_storage");
		item.upper_limit = obj.optString("upper_limit");
		item.spec_name = obj.optString("spec_name");
		item.spec_value = obj.optString("spec_value");
		item.goods_spec = obj.optString("goods_spec");
		item.is_before_buy = obj.optString("is_before_buy");
		item.before_buy_price = obj.optString("before_buy_price");
		item.before_low_num = obj.optString("before_low_num");
		return item;
	}

	/**
	 * Never returns null: text that is not a JSON object yields a fresh GoodsDetails whose getters
	 * all return null, unlike the empty strings a parsed object with missing keys gives.
	 */
	public static GoodsDetails newInstanceList(String json) {
		try {
			return parse(new JSONObject(json));
		} catch (JSONException e) {
			return new GoodsDetails();
		}
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getGoods_storage() {
		return goods_storage;
	}

	public String getUpper_limit() {
		return upper_limit;
	}

	public String getSpec_name() {
		return spec_name;
	}

	public String getSpec_value() {
		return spec_value;
	}

	public String getGoods_spec() {
		return goods_spec;
	}

	public String getIs_before_buy() {
		return is_before_buy;
	}

	public String getBefore_buy_price() {
		return before_buy_price;
	}

	public String getBefore_low_num() {
		return before_low_num;
	}
}
