/*
 * Parses a JSON array of banner objects into AdvertList items, storing image, keyword and the
 * link_href value as link.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A banner ad: image, keyword (the page title) and link_href (the page it opens). */
public class AdvertList {
	private String image;
	private String keyword;
	private String link;

	public static ArrayList<AdvertList> newInstanceList(String json) {
		ArrayList<AdvertList> list = new ArrayList<AdvertList>();
		try {
			JSONArray array = new JSONArray(json);
			// A malformed entry stops the loop, and the adverts parsed so far are returned. Text
			// that is not an array gives an empty list.
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				AdvertList advert = new AdvertList();
				advert.image = obj.optString("image");
				advert.keyword = obj.optString("keyword");
				advert.link = obj.optString("link_href");
				list.add(advert);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getImage() {
		return image;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getLink() {
		return link;
	}
}
