/*
 * Parses an array of orders into OrderList objects with fourteen string fields, including order
 * and pay serial numbers, amounts, state and the action flags. Each order's goods are left as text
 * for OrderGoodsList, so reading a full order takes two passes.
 */
package net.galsalin.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order of an order group. The if_* flags are the strings "true"/"false"; extend_order_goods
 * stays as its JSON text, read with OrderGoodsList.newInstanceList.
 */
public class OrderList {
	private String order_id;
	private String order_sn;
	private String pay_sn;
	private String store_name;
	private String order_amount;
	private String shipping_fee;
	private String extend_order_goods;
	private String if_cancel;
	private String if_deliver;
	private String if_lock;
	private String if_receive;
	private String state_desc;
	private String order_state;
	private String payment_name;

	/**
	 * Returns a list in array order, never null; text that is not an array yields an empty list,
	 * and a non-object element stops the loop with the orders before it kept.
	 */
	public static ArrayList<OrderList> newInstanceList(String json) {
		ArrayList<OrderList> list = new ArrayList<OrderList>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				OrderList order = new OrderList();
				order.order_id = obj.optString("order_id");
				order.order_sn = obj.optString("order_sn");
				order.pay_sn = obj.optString("pay_sn");
				order.store_name = obj.optString("store_name");
				order.order_amount = obj.optString("order_amount");
				order.shipping_fee = obj.optString("shipping_fee");
				// optString stores the goods array as its JSON text, e.g. [{"goods_name":...}],
				// ready for a later OrderGoodsList.newInstanceList call.
				order.extend_order_goods = obj.optString("extend_order_goods");
				// The four flags are stored as raw strings; an absent flag becomes an empty
				// string, so a test must compare against "true" rather than assume a value is
				// there.
				order.if_cancel = obj.optString("if_cancel");
				order.if_deliver = obj.optString("if_deliver");
				order.if_lock = obj.optString("if_lock");
				order.if_receive = obj.optString("if_receive");
				order.state_desc = obj.optString("state_desc");
				order.order_state = obj.optString("order_state");
				order.payment_name = obj.optString("payment_name");
				list.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public String getPay_sn() {
		return pay_sn;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public String getShipping_fee() {
		return shipping_fee;
	}

	public String getExtend_order_goods() {
		return extend_order_goods;
	}

	public String getIf_cancel() {
		return if_cancel;
	}

	public String getIf_deliver() {
		return if_deliver;
	}

	public String getIf_lock() {
		return if_lock;
	}

	public String getIf_receive() {
		return if_receive;
	}

	public String getState_desc() {
		return state_desc;
	}

	public String getOrder_state() {
		return order_state;
	}

	public String getPayment_name() {
		return payment_name;
	}
}
