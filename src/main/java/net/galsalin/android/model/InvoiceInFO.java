package net.galsalin.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The inv_info of buy_step1: the invoice chosen last; null when there is none. */
public class InvoiceInFO {
	private String inv_id;
	private String content;

	static InvoiceInFO parse(JSONObject obj) {
		InvoiceInFO item = new InvoiceInFO();
		item.inv_id = obj.optString("inv_id");
		item.content = obj.optString("content");
		return item;
	}

	public static InvoiceInFO newInstanceList(String json) {
		try {
			return parse(new JSONObject(json));
		} catch (JSONException e) {
			return null;
		}
	}

	public String getInv_id() {
		return inv_id;
	}

	public String getContent() {
		return content;
	}
}
