/*
 * Turns a list of order maps into rows for the shopping-return list. getView reuses each row's
 * views through a ShoppingReturnViewHolder stored as the row tag and loads the goods image. It
 * builds labelled texts in which only the value after each fixed label is colored: black for the
 * order number, red for the amount, method/ratio and status.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;

public class ShoppingReturnAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ShoppingReturnViewHolder holder;
	/**
	 * The list is held by reference, so changes made to it appear once notifyDataSetChanged is
	 * called.
	 */
	private List<HashMap<String, String>> items;

	public ShoppingReturnAdapter(Context context, List<HashMap<String, String>> returnList) {
		this.inflater = LayoutInflater.from(context);
		this.items = returnList;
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
		// Row ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// views are looked up once. Recycled rows reuse the holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shoppinglistview, null);
			holder = new ShoppingReturnViewHolder(this);
			holder.image = ((ImageView) convertView.findViewById(R.id.shoppingimage));
			holder.idText = ((TextView) convertView.findViewById(R.id.shoppingreturnid));
			holder.moneyText = ((TextView) convertView.findViewById(R.id.shoppingreturnmoney));
			holder.moreText = ((TextView) convertView.findViewById(R.id.shoppingreturnmuch));
			holder.timeText = ((TextView) convertView.findViewById(R.id.shoppingreturntime));
			holder.nameText = ((TextView) convertView.findViewById(R.id.shoppingname));
			holder.statusText = ((TextView) convertView.findViewById(R.id.shoppingreturnstat));
			convertView.setTag(holder);
		} else {
			holder = (ShoppingReturnViewHolder) convertView.getTag();
		}
		net.selrozo.image.ImageLoader.getInstance().displayImage(holder.image, items.get(position).get("commend_goods_image_url"), R.drawable.default_goods_image_240);
		// Each map must hold dingdan, dinganjine, fanxian and dingdanstat, because the length()
		// calls below throw on a missing value.
		SpannableStringBuilder ssb = new SpannableStringBuilder("订单号：" + items.get(position).get("dingdan"));
		// The span runs from the end of the 4-character label to the end of the text; for order
		// number 1234 that is 4 to 8.
		ssb.setSpan(new ForegroundColorSpan(Color.BLACK), "订单号：".length(), "订单号：".length() + items.get(position).get("dingdan").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.idText.setText(ssb);
		// With amount 9.90 the text has 10 characters, and the red span runs from 5 to 10,
		// covering the currency sign and the amount.
		SpannableStringBuilder ssb1 = new SpannableStringBuilder("订单金额：￥" + items.get(position).get("dinganjine"));
		// the colored span starts at the currency sign
		ssb1.setSpan(new ForegroundColorSpan(Color.RED), "订单金额：".length(), "订单金额：￥".length() + items.get(position).get("dinganjine").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.moneyText.setText(ssb1);
		SpannableStringBuilder ssb2 = new SpannableStringBuilder("方式/比例：" + items.get(position).get("fanxian"));
		ssb2.setSpan(new ForegroundColorSpan(Color.RED), "方式/比例：".length(), "方式/比例：".length() + items.get(position).get("fanxian").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.moreText.setText(ssb2);
		holder.timeText.setText("下单时间：" + items.get(position).get("date"));
		holder.nameText.setText(items.get(position).get("goodsname"));
		SpannableStringBuilder ssb3 = new SpannableStringBuilder("订单状态：" + items.get(position).get("dingdanstat"));
		ssb3.setSpan(new ForegroundColorSpan(Color.RED), "订单状态：".length(), "订单状态：".length() + items.get(position).get("dingdanstat").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.statusText.setText(ssb3);
		return convertView;
	}

}
