/*
 * Renders each promotion rule as one TextView line. setRules replaces the rule list and redraws,
 * and getView builds the text from the rule's price, its discount and an optional gift name.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.galsalin.android.model.ManSongRules;

/** The rules of a goods' full-amount promotion: "满 price 减 discount" (and the gift, if any). */
public class ManSongRuleAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<ManSongRules> rules = new ArrayList<ManSongRules>();

	public ManSongRuleAdapter(Context context) {
		this.context = context;
	}

	public void setRules(ArrayList<ManSongRules> rules) {
		this.rules = rules;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rules.size();
	}

	@Override
	public Object getItem(int position) {
		return rules.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
		ManSongRules rule = rules.get(position);
		String gift = rule.getGoods_name();
		// Example: price 100, discount 10 and gift "T" give "满100减10，送T". An empty gift, or the
		// text "null", drops the gift part and gives "满100减10".
		view.setText("满" + rule.getPrice() + "减" + rule.getDiscount()
				+ (gift.equals("") || gift.equals("null") ? "" : "，送" + gift));
		return view;
	}
}
