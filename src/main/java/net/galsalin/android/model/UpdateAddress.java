/*
 * Reads the change-address reply into three strings; if the reply nests JSON under content, that
 * JSON is kept as text.
 */
package net.galsalin.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The reply of member_buy/change_address: freight per store (content), offline pay allowed. */
public class UpdateAddress {
	private String allow_offpay;
	private String content;
	private String offpay_hash;

	static UpdateAddress parse(JSONObject obj) {
		UpdateAddress item = new UpdateAddress();
		item.allow_offpay = obj.optString("allow_offpay");
		item.content = obj.optString("content");
		item.offpay_hash = obj.optString("offpay_hash");
		return item;
	}

	/**
	 * Never null: unreadable text yields an UpdateAddress whose getters return null.
	 */
	public static UpdateAddress newInstanceList(String json) {
		try {
			return parse(new JSONObject(json));
		} catch (JSONException e) {
			return new UpdateAddress();
		}
	}

	public String getAllow_offpay() {
		return allow_offpay;
	}

	public String getContent() {
		return content;
	}

	public String getOffpay_hash() {
		return offpay_hash;
	}
}
