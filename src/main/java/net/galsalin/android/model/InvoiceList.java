/*
 * Parses an array of saved invoices into InvoiceList objects, reading each one's id, title and
 * content as strings through parse.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One saved invoice of member_invoice/invoice_list. */
public class InvoiceList {
	private String inv_id;
	private String inv_title;
	private String inv_content;

	static InvoiceList parse(JSONObject obj) {
		InvoiceList item = new InvoiceList();
		item.inv_id = obj.optString("inv_id");
		item.inv_title = obj.optString("inv_title");
		item.inv_content = obj.optString("inv_content");
		return item;
	}

	/**
	 * Returns a non-null list; a non-array input gives an empty one, and a non-object element ends
	 * the loop while keeping earlier invoices.
	 */
	public static ArrayList<InvoiceList> newInstanceList(String json) {
		ArrayList<InvoiceList> list = new ArrayList<InvoiceList>();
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

	public String getInv_id() {
		return inv_id;
	}

	public String getInv_title() {
		return inv_title;
	}

	public String getInv_content() {
		return inv_content;
	}
}
