/*
 * Binds order rows for the order-management list, one map of goods fields per row. Recycled rows
 * keep their looked-up views in an OrderManageViewHolder stored as the view's tag. Each bind fills
 * the image, title, price and quantity from that row's map.
 */
package net.galsalin.android.mishop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.common.ImageLoadTask;

/**
 * 展示商品信息
 * 
 */
public class OrderManageAdapter extends BaseAdapter {
	final Mishop_OrderManageActivity activity;
	private LayoutInflater inflater = null;
	// 子项实例对象
	OrderManageViewHolder holder = null;
	ArrayList<HashMap<String, Object>> items;

	OrderManageAdapter(Mishop_OrderManageActivity activity,Context context,
			ArrayList items) {
		this.activity = activity;
		// 构造方法
		inflater = LayoutInflater.from(context);
		this.items = new ArrayList<HashMap<String, Object>>();
		// The field keeps the caller's list itself, not a copy, so rows reflect that list whenever
		// the adapter is asked again.
		this.items = items;
	}

	// 返回item条数
	@Override
	public int getCount() {
		return items.size();
	}

	// 返回当前item的数据Object
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	// item的id为position
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list order changes.
		return position;
	}

	// 定义item的样式是什么，需要反复调用，频率高的方法
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views are looked up only when there is no recycled view.
		// Reused rows take their holder from the tag set below.
		if (convertView == null) {
			// item子项的所有参数
			holder = new OrderManageViewHolder(activity);
			// 找到模板的布局文件，对某些参数进行赋值
			convertView = inflater.inflate(
					R.layout.midian_ordermanage_listitem_item, null);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.midain_ordermanage_listimage);
			holder.title = (TextView) convertView
					.findViewById(R.id.midain_ordermanage_listitem_title);
			holder.storeName = (TextView) convertView
					.findViewById(R.id.midain_ordermanage_listitem_shangd);
			holder.price = (TextView) convertView
					.findViewById(R.id.midain_ordermanage_listitem_jiage);
			holder.quantity = (TextView) convertView
					.findViewById(R.id.midain_ordermanage_listitem_shuliang);

			convertView.setTag(holder);
		} else {
			holder = (OrderManageViewHolder) convertView.getTag();
		}
		// Each bind starts a new image load for the row, including rows that were recycled.
		new ImageLoadTask(items.get(position).get("goods_image_url").toString(), holder.goodsImage).execute();
		holder.title.setText((String) items.get(position).get("goods_name"));
		// The casts require the price and quantity values to be Strings. For example, goods_price
		// "12.50" shows as "￥12.50" and goods_num "2" shows as "×2".
		holder.price.setText("￥"+(String) items.get(position).get("goods_price"));
		holder.quantity.setText("×"+(String) items.get(position).get("goods_num"));
		return convertView;
	}
}
