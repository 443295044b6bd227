/*
 * Builds a MyStore from one member_info object, copying fourteen keys as strings: profile data,
 * balances, and the counts of favourites, history and orders in each state. Unlike most readers
 * here, it lets a JSONException propagate, so the caller decides what a bad reply means.
 */
package net.galsalin.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The member's info and counts on the member hub (member_index's member_info). */
public class MyStore {
	private String username;
	private String point;
	private String predepoit;
	private String gift_card;
	private String avator;
	private String favorites_store_count;
	private String view_goods_history;
	private String favorites_goods_count;
	private String coupon;
	private String rank_name;
	private String new_count;
	private String pay_count;
	private String send_count;
	private String eval_count;

	/**
	 * Throws JSONException when json is not an object, so it never returns a partly filled
	 * MyStore; a valid object with missing keys still succeeds, and those fields become empty
	 * strings.
	 */
	public static MyStore newInstanceList(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		MyStore store = new MyStore();
		store.username = obj.optString("username");
		store.point = obj.optString("point");
		store.predepoit = obj.optString("predepoit");
		store.gift_card = obj.optString("gift_card");
		// The key is spelled avator in the reply, so the lookup must match that spelling.
		store.avator = obj.optString("avator");
		store.favorites_store_count = obj.optString("favorites_store_count");
		store.view_goods_history = obj.optString("view_goods_history");
		store.favorites_goods_count = obj.optString("favorites_goods_count");
		store.coupon = obj.optString("coupon");
		store.rank_name = obj.optString("rank_name");
		// The four order counts arrive as strings; an absent count is an empty string, not "0", so
		// showing it as a number needs a fallback.
		store.new_count = obj.optString("new_count");
		store.pay_count = obj.optString("pay_count");
		store.send_count = obj.optString("send_count");
		store.eval_count = obj.optString("eval_count");
		return store;
	}

	public String getUsername() {
		return username;
	}

	public String getPoint() {
		return point;
	}

	public String getPredepoit() {
		return predepoit;
	}

	public String getGift_card() {
		return gift_card;
	}

	public String getAvator() {
		return avator;
	}

	public String getFavorites_store_count() {
		return favorites_store_count;
	}

	public String getView_goods_history() {
		return view_goods_history;
	}

	public String getFavorites_goods_count() {
		return favorites_goods_count;
	}

	public String getCoupon() {
		return coupon;
	}

	public String getRank_name() {
		return rank_name;
	}

	public String getNew_count() {
		return new_count;
	}

	public String getPay_count() {
		return pay_count;
	}

	public String getSend_count() {
		return send_count;
	}

	public String getEval_count() {
		return eval_count;
	}
}
