/*
 * Parses one address object from JSON text into eight string fields, which are read through the
 * getters.
 */
package net.galsalin.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/** One address (member_address/address_info, or the address_info of checkout). */
public class AddressDetails {
	private String address_id;
	private String city_id;
	private String area_id;
	private String area_info;
	private String true_name;
	private String mob_phone;
	private String tel_phone;
	private String address;

	/** The object in json, or null when json holds none (e.g. an empty address_info). */
	public static AddressDetails newInstanceList(String json) {
		// optString gives "" for a missing key, so a parsed instance never holds null fields;
		// {"true_name":"A"} yields true_name "A" and "" everywhere else. Text that is not a JSON
		// object, such as "" or "[]", makes the constructor throw, and the method then returns
		// null.
		try {
			JSONObject obj = new JSONObject(json);
			AddressDetails item = new AddressDetails();
			item.address_id = obj.optString("address_id");
			item.city_id = obj.optString("city_id");
			item.area_id = obj.optString("area_id");
			item.area_info = obj.optString("area_info");
			item.true_name = obj.optString("true_name");
			item.mob_phone = obj.optString("mob_phone");
			item.tel_phone = obj.optString("tel_phone");
			item.address = obj.optString("address");
			return item;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getAddress_id() {
		return address_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getArea_id() {
		return area_id;
	}

	public String getArea_info() {
		return area_info;
	}

	public String getTrue_name() {
		return true_name;
	}

	public String getMob_phone() {
		return mob_phone;
	}

	public String getTel_phone() {
		return tel_phone;
	}

	public String getAddress() {
		return address;
	}
}
