/*
 * Converts a class_list array into Type categories. Besides id, name and gc_image, each one also
 * keeps the image and text keys, all as strings.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One category of a goods_class reply's class_list. */
public class Type {
	private String gc_id;
	private String gc_name;
	private String gc_image;
	private String image;
	private String text;

	/**
	 * Each of the five keys is optional; one the object lacks becomes an empty string.
	 */
	static Type parse(JSONObject obj) {
		Type item = new Type();
		item.gc_id = obj.optString("gc_id");
		item.gc_name = obj.optString("gc_name");
		item.gc_image = obj.optString("gc_image");
		item.image = obj.optString("image");
		item.text = obj.optString("text");
		return item;
	}

	/**
	 * The list is never null; parsing stops at the first JSONException and keeps the categories
	 * already added, so a non-array gives an empty list.
	 */
	public static ArrayList<Type> newInstanceList(String json) {
		ArrayList<Type> list = new ArrayList<Type>();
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

	public String getGc_id() {
		return gc_id;
	}

	public String getGc_name() {
		return gc_name;
	}

	public String getGc_image() {
		return gc_image;
	}

	public String getImage() {
		return image;
	}

	public String getText() {
		return text;
	}
}
