/*
 * Turns a JSON array of address objects into AddressList items, one per entry, each keeping seven
 * keys as text.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One address of the member (an entry of member_address/address_list). */
public class AddressList {
	private String address_id;
	private String true_name;
	private String mob_phone;
	private String address;
	private String area_info;
	private String city_id;
	private String area_id;

	public static ArrayList<AddressList> newInstanceList(String json) {
		ArrayList<AddressList> list = new ArrayList<AddressList>();
		try {
			JSONArray array = new JSONArray(json);
			// Entries are added as they parse. If entry three is not an object, getJSONObject
			// throws, the loop stops and the first two entries are returned. Text that is not an
			// array gives an empty list, never null.
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				AddressList item = new AddressList();
				item.address_id = obj.optString("address_id");
				item.true_name = obj.optString("true_name");
				item.mob_phone = obj.optString("mob_phone");
				item.address = obj.optString("address");
				// optString yields "" for a missing key, so none of the fields is ever null.
				item.area_info = obj.optString("area_info");
				item.city_id = obj.optString("city_id");
				item.area_id = obj.optString("area_id");
				list.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getAddress_id() {
		return address_id;
	}

	public String getTrue_name() {
		return true_name;
	}

	public String getMob_phone() {
		return mob_phone;
	}

	public String getAddress() {
		return address;
	}

	public String getArea_info() {
		return area_info;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getArea_id() {
		return area_id;
	}
}
