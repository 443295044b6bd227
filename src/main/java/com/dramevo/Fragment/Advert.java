/*
 * Holds one advert read from a JSON array: parseList turns each object's link_pic, link_href,
 * link_style and link_keyword strings into an Advert.
 */
package com.dramevo.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Advert {
	private String image;
	private String style;
	private String href; // 地址链接
	private String keyword;

	/**
	 * Takes image, href, style, keyword in that order, which differs from the field order.
	 */
	public Advert(String image, String href, String style, String keyword) {
		super();
		this.image = image;
		this.style = style;
		this.href = href;
		this.keyword = keyword;
	}

	public Advert() {
		super();
	}

	public static ArrayList<Advert> parseList(String content) {
		ArrayList<Advert> list = new ArrayList<Advert>();
		try {
			JSONArray data = new JSONArray(content);
			int size = data == null ? 0 : data.length();
			for (int i = 0; i < size; i++) {
				JSONObject obj = data.getJSONObject(i);
				// optString yields an empty string for a missing key rather than failing.
				String image = obj.optString("link_pic");
				String href = obj.optString("link_href");
				String style = obj.optString("link_style");
				String keyword = obj.optString("link_keyword");
				list.add(new Advert(image, href, style, keyword));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getHref() {
		return href;
	}

	public String getImage() {
		return image;
	}

	public String getKeyword() {
		return keyword;
	}

	@Override
	public String toString() {
		return "AdvertLists [image=" + image + ", keyword=" + keyword + "]";
	}

}
