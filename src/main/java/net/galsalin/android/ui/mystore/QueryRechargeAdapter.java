/*
 * Binds each order map built by QueryRechargeResponseHandler to one row of the recharge query list
 * and reuses rows through ViewHolder3 tags. Each row shows the order time, the phone and the
 * amounts, plus two state badges. A badge gets the redbiankuang background when its state value
 * ends in 0 and greenbiankuang otherwise. A row where either state ends in 0 gets a listener that
 * opens PayMentWebAcivity for that order.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;

public class QueryRechargeAdapter extends BaseAdapter {

	Context context;
	/**
	 * The list is kept by reference, so later changes to the caller's list appear after
	 * notifyDataSetChanged.
	 */
	List<HashMap<String, String>> items;

	private LayoutInflater inflater;
	/**
	 * viewHolder is reassigned on every getView call, so it refers only to the row currently being
	 * bound.
	 */
	private ViewHolder3 viewHolder;

	public QueryRechargeAdapter(Context context, List<HashMap<String, String>> items) {

		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A null convertView means no recycled row is available. A new row is inflated, and its
		// views are looked up once and cached in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rechargequery, null);
			viewHolder = new ViewHolder3(this);
			
	        viewHolder.layout=(LinearLayout) convertView.findViewById(R.id.querylayout);
			viewHolder.dateText = (TextView) convertView
					.findViewById(R.id.rechargereturndate);
			viewHolder.phoneText = (TextView) convertView
					.findViewById(R.id.rechargereturnphonenum);
			viewHolder.amountText = (TextView) convertView
					.findViewById(R.id.rechargereturnjine);
			viewHolder.paidText = (TextView) convertView
					.findViewById(R.id.rechargereturnshijizhifu);
			viewHolder.totalText = (TextView) convertView
					.findViewById(R.id.rechargereturnheji);
			viewHolder.paymentStateText = (TextView) convertView
					.findViewById(R.id.rechargereturnfukuanzhuangtai);
			viewHolder.rechargeStateText = (TextView) convertView
					.findViewById(R.id.rechargereturnchongzhizhuangtai);
			convertView.setTag(viewHolder);
		} else {
			// recycled rows carry their own holder
			viewHolder = (ViewHolder3) convertView.getTag();
		}

		
		// add_time is read as whole seconds and widened to long before it is multiplied, e.g. "60"
		// becomes 60000 ms. It is formatted in the default time zone. A value that is not numeric,
		// or that exceeds the int range, throws NumberFormatException.
		long lt = Integer.valueOf(items.get(position).get("add_time"));
		Date date = new Date(lt * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String datetimes = sdf.format(date);

		
		 viewHolder.dateText.setText("下单时间：" + datetimes);
		 viewHolder.phoneText.setText("手机号码：" +
				 items.get(position).get("mobile_number"));
		 viewHolder.amountText.setText("充值金额：" +
				 items.get(position).get("recharge_amount"));
		 viewHolder.paidText.setText("实际支付：" +
		 items.get(position).get("order_amount"));
		 viewHolder.totalText.setText("合计：" +
		 items.get(position).get("order_amount"));
		 
		 // endsWith("0") sends both "0" and "10" to the first style. A missing state key throws
		 // NullPointerException.
		 if (items.get(position).get("payment_state").endsWith("0")) {
				viewHolder.paymentStateText
						.setBackgroundResource(R.drawable.redbiankuang);
				viewHolder.paymentStateText.setTextColor(Color.WHITE);
				viewHolder.paymentStateText.setText(items.get(position).get(
						"payment_state_name"));
			} else {
				viewHolder.paymentStateText
						.setBackgroundResource(R.drawable.greenbiankuang);
				viewHolder.paymentStateText.setText(items.get(position).get(
						"payment_state_name"));
				viewHolder.paymentStateText.setTextColor(Color.WHITE);
			}

			if (items.get(position).get("recharge_state").endsWith("0")) {

				viewHolder.rechargeStateText
						.setBackgroundResource(R.drawable.redbiankuang);
				viewHolder.rechargeStateText.setTextColor(Color.WHITE);
				// The badge text comes from recharge_amount_name, the key the response handler
				// fills from the JSON field of the same name.
				viewHolder.rechargeStateText.setText(items.get(position).get(
						"recharge_amount_name"));
			} else {
				viewHolder.rechargeStateText
						.setBackgroundResource(R.drawable.greenbiankuang);
				viewHolder.rechargeStateText.setTextColor(Color.WHITE);
				viewHolder.rechargeStateText.setText(items.get(position).get(
						"recharge_amount_name"));
			}
			
			// The listener captures the current position, e.g. tapping row 3 pays for the order at
			// items.get(3).
			if (items.get(position).get("recharge_state").endsWith("0")||items.get(position).get("payment_state").endsWith("0")) {
				
				viewHolder.layout
						.setOnClickListener(new OrderItemClickListener4(this,position));
			}else{
				viewHolder.layout.setClickable(false);
			}
			

		return convertView;

	}

}
