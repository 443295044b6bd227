/*
 * Parses a class_list array into TypeNext sub-categories holding id, name and image, the same keys
 * Type reads without image and text.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One sub-category of a goods_class reply's class_list. */
public class TypeNext {
	private String gc_id;
	private String gc_name;
	private String gc_image;

	static TypeNext parse(JSONObject obj) {
		TypeNext item = new TypeNext();
		item.gc_id = obj.optString("gc_id");
		item.gc_name = obj.optString("gc_name");
		item.gc_image = obj.optString("gc_image");
		return item;
	}

	/**
	 * Returns a non-null list; an element that is not an object ends the loop after printing the
	 * trace, so earlier sub-categories remain.
	 */
	public static ArrayList<TypeNext> newInstanceList(String json) {
		ArrayList<TypeNext> list = new ArrayList<TypeNext>();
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
}
