/*
 * Renders each store of an order preview as one multi-line TextView. The lines are the store name,
 * one line per goods, the freight looked up in content, and the store subtotal.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.galsalin.android.model.StoreCartList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The stores of the order preview: store name, its goods, freight (content: store_id → fee) and total. */
class StoreCartAdapter extends BaseAdapter {
	final Context context;
	ArrayList<StoreCartList> storeCartList = new ArrayList<StoreCartList>();
	/**
	 * A JSON object from store_id to freight fee; a store missing from it shows 0.00.
	 */
	String content = "{}";

	StoreCartAdapter(Context context) {
		this.context = context;
	}

	void setStoreCartList(ArrayList<StoreCartList> storeCartList) {
		this.storeCartList = storeCartList;
	}

	@Override
	public int getCount() {
		return storeCartList.size();
	}

	@Override
	public Object getItem(int position) {
		return storeCartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
		StoreCartList store = storeCartList.get(position);
		// For example, a store with one goods gives four lines: the name, then Tea  ￥5.00 x2, then
		// 运费：￥8.00, then 小计：￥18.00.
		StringBuilder text = new StringBuilder(store.getStore_name());
		try {
			JSONArray goods = new JSONArray(store.getGoods_list());
			for (int i = 0; i < goods.length(); i++) {
				JSONObject item = goods.getJSONObject(i);
				text.append("\n").append(item.optString("goods_name")).append("  ￥").append(item.optString("goods_price"))
						.append(" x").append(item.optString("goods_num"));
			}
			text.append("\n运费：￥").append(new JSONObject(content).optString(store.getStore_id(), "0.00"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		text.append("\n小计：￥").append(store.getStore_goods_total());
		view.setText(text);
		return view;
	}
}
