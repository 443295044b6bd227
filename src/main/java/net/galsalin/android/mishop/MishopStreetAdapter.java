/*
 * Binds a list of string maps, one per goods item, to list rows that show the goods image, goods
 * name, shop name and owner name. Rows are recycled: a row is inflated only when no convertView is
 * supplied, and its view holder travels with it as the view tag. Each bind attaches a new click
 * listener that carries the current position.
 */
package net.galsalin.android.mishop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.selrozo.image.ImageLoader;

public class MishopStreetAdapter extends BaseAdapter {

	Context context;
	// 装填查找到的item
	List<HashMap<String, String>> items;
	// item布局容器
	private StreetViewHolder holder;
	// 装载器
	private LayoutInflater inflater;

	public MishopStreetAdapter(Context context,
			List<HashMap<String, String>> items) {

		this.context = context;
		// 将布局具体化成view方便后面绑定
		inflater = LayoutInflater.from(context);
		// 绑定数据
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row position doubles as the item id.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// 初始化
			convertView = inflater.inflate(R.layout.shopstreet, null);
			// holder is a field that is reassigned on every call, so it refers only to the row
			// being bound during the current call.
			holder = new StreetViewHolder(this);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.shopstreetitem);
			holder.image = (ImageView) convertView
					.findViewById(R.id.goodsstehowimage);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.goodsstehowname);
			holder.shopName = (TextView) convertView
					.findViewById(R.id.goodsstehowminame);
			holder.ownerName = (TextView) convertView
					.findViewById(R.id.goodsstehowminame1);
			convertView.setTag(holder);
		} else {
			// 复用的view取回其自身的布局容器
			holder = (StreetViewHolder) convertView.getTag();
		}
		// 填充图片
		ImageLoader.getInstance().displayImage(
				holder.image,
				items.get(position).get("commend_goods_image_url"),
				R.drawable.xianshizhekou);
		// 填充店铺信息
		holder.goodsName.setText(items.get(position)
				.get("commend_goods_name"));
		holder.shopName.setText("米店名称：" + items.get(position)
				.get("mishop_name"));
		holder.ownerName
				.setText("店主名称："
						+ items.get(position).get(
								"mishop_member_name"));
		// 点击item前往商品详情页面
		holder.itemLayout.setOnClickListener(new StreetItemClickListener(this, position));
		return convertView;
	}

}
