/*
 * Wraps each string of an invoice-content array in its own InvoiceContextList, one object per
 * element; the public constructor can also be used directly.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** One invoice content choice (e.g. 明细) of member_invoice/invoice_content_list. */
public class InvoiceContextList {
	private String invoice_content_list;

	public InvoiceContextList(String invoice_content_list) {
		this.invoice_content_list = invoice_content_list;
	}

	/**
	 * Elements are read with getString; a parse failure prints the trace and returns the strings
	 * read so far, an empty list for input that is not an array.
	 */
	public static ArrayList<InvoiceContextList> newInstanceList(String json) {
		ArrayList<InvoiceContextList> list = new ArrayList<InvoiceContextList>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				list.add(new InvoiceContextList(array.getString(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getInvoice_content_list() {
		return invoice_content_list;
	}
}
