/*
 * Reads order_group_list into OrderGroupList2 entries of eight string fields. Each entry's
 * order_list text is then parsed into orders, and each order's goods text into goods lines, so the
 * nesting is read one level at a time.
 */
package net.galsalin.android.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of order_group_list: the orders paid together under one pay_sn. order_list stays as
 * its JSON text, read with OrderList.newInstanceList.
 */
public class OrderGroupList2 implements Serializable {
	private String add_time;
	private String pay_amount;
	private String pay_sn;
	private String order_list;
	private String packet_flag;
	private String packet_flag_key;
	private String prize_flag;
	private String prize_flag_key;

	/**
	 * A non-array input gives an empty list; a bad element ends the loop after printing the trace,
	 * keeping earlier groups.
	 */
	public static ArrayList<OrderGroupList2> newInstanceList(String json) {
		ArrayList<OrderGroupList2> list = new ArrayList<OrderGroupList2>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				OrderGroupList2 group = new OrderGroupList2();
				group.add_time = obj.optString("add_time");
				group.pay_amount = obj.optString("pay_amount");
				group.pay_sn = obj.optString("pay_sn");
				// optString turns the nested order_list array into its JSON text, which leaves the
				// class with only String fields, all of them Serializable.
				group.order_list = obj.optString("order_list");
				group.packet_flag = obj.optString("packet_flag");
				group.packet_flag_key = obj.optString("packet_flag_key");
				group.prize_flag = obj.optString("prize_flag");
				group.prize_flag_key = obj.optString("prize_flag_key");
				list.add(group);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getPay_amount() {
		return pay_amount;
	}

	public String getPay_sn() {
		return pay_sn;
	}

	public String getOrder_list() {
		return order_list;
	}

	public String getPacket_flag() {
		return packet_flag;
	}

	public String getPacket_flag_key() {
		return packet_flag_key;
	}

	public String getPrize_flag() {
		return prize_flag;
	}

	public String getPrize_flag_key() {
		return prize_flag_key;
	}
}
