/*
 * Parses a JSON array of areas into CityList items that hold area_id and area_name as text.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One area of a level (an entry of member_address/area_list). */
public class CityList {
	private String area_id;
	private String area_name;

	public static ArrayList<CityList> newInstanceList(String json) {
		ArrayList<CityList> list = new ArrayList<CityList>();
		try {
			JSONArray array = new JSONArray(json);
			// A malformed entry stops the loop and returns the areas before it. Text that is not
			// an array returns an empty list.
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				CityList item = new CityList();
				item.area_id = obj.optString("area_id");
				item.area_name = obj.optString("area_name");
				list.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getArea_id() {
		return area_id;
	}

	public String getArea_name() {
		return area_name;
	}
}
