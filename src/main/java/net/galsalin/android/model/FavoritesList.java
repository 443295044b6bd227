/*
 * Reads a favourites array into FavoritesList objects, filling each element's fields inline inside
 * the loop rather than through a separate parse method.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One favourite goods (an entry of member_favorites/favorites_list); fav_id is the goods id. */
public class FavoritesList {
	private String fav_id;
	private String goods_name;
	private String goods_price;
	private String goods_image_url;

	/**
	 * Missing keys become empty strings. On a JSONException the trace is printed and the entries
	 * read so far are returned, so a non-array input gives an empty list and a bad third element
	 * gives two entries.
	 */
	public static ArrayList<FavoritesList> newInstanceList(String json) {
		ArrayList<FavoritesList> list = new ArrayList<FavoritesList>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				FavoritesList item = new FavoritesList();
				item.fav_id = obj.optString("fav_id");
				item.goods_name = obj.optString("goods_name");
				item.goods_price = obj.optString("goods_price");
				item.goods_image_url = obj.optString("goods_image_url");
				list.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getFav_id() {
		return fav_id;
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
