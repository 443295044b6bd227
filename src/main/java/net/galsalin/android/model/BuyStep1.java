/*
 * Reads the order preview object into strings: parse copies seven keys, and newInstanceList wraps
 * it for raw text. cartInfo is not part of the reply and stays null until setCartInfo is called.
 */
package net.galsalin.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The order preview of member_buy/buy_step1; the nested parts are kept as JSON text. */
public class BuyStep1 {
	private String address_info;
	private String available_predeposit;
	private String freight_hash;
	private String ifshow_offpay;
	private String inv_info;
	private String store_cart_list;
	private String vat_hash;
	private String cartInfo;

	static BuyStep1 parse(JSONObject obj) {
		BuyStep1 item = new BuyStep1();
		// optString returns a nested object or array as its JSON text, so callers must parse
		// address_info or store_cart_list again. Missing keys give "".
		item.address_info = obj.optString("address_info");
		item.available_predeposit = obj.optString("available_predeposit");
		item.freight_hash = obj.optString("freight_hash");
		item.ifshow_offpay = obj.optString("ifshow_offpay");
		item.inv_info = obj.optString("inv_info");
		item.store_cart_list = obj.optString("store_cart_list");
		item.vat_hash = obj.optString("vat_hash");
		return item;
	}

	public static BuyStep1 newInstanceList(String json) {
		try {
			return parse(new JSONObject(json));
		} catch (JSONException e) {
			// On bad text the result is not null but an instance whose fields are all null, unlike
			// parse, which fills missing keys with "".
			return new BuyStep1();
		}
	}

	public String getAddress_info() {
		return address_info;
	}

	public String getAvailable_predeposit() {
		return available_predeposit;
	}

	public String getFreight_hash() {
		return freight_hash;
	}

	public String getIfshow_offpay() {
		return ifshow_offpay;
	}

	public String getInv_info() {
		return inv_info;
	}

	public String getStore_cart_list() {
		return store_cart_list;
	}

	public String getVat_hash() {
		return vat_hash;
	}

	/** The cart_id the preview was made of ("id|qty,…"). */
	public String getCartInfo() {
		return cartInfo;
	}

	public void setCartInfo(String cartInfo) {
		this.cartInfo = cartInfo;
	}
}
