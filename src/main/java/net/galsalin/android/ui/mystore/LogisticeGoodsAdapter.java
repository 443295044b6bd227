/*
 * ListView adapter over goods maps held by reference, not copied, so changes to that list show
 * after notifyDataSetChanged; each row shows the goods_image_url image with a default placeholder,
 * the name and the count.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.selrozo.image.ImageLoader;

/** The goods of a shipment: each map holds goods_name, goods_num and goods_image_url. */
class LogisticeGoodsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Map<String, String>> items;

	LogisticeGoodsAdapter(Context context, List<Map<String, String>> items) {
		this.inflater = LayoutInflater.from(context);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when no recycled view is given; every field is set again below,
		// so a reused row never keeps another item's data.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.logistice_goods_item, null);
		}
		Map<String, String> item = items.get(position);
		ImageLoader.getInstance().displayImage((ImageView) convertView.findViewById(R.id.logisticegoodsimage),
				item.get("goods_image_url"), R.drawable.default_goods_image_240);
		((TextView) convertView.findViewById(R.id.logisticegoodsname)).setText(item.get("goods_name"));
		((TextView) convertView.findViewById(R.id.logisticegoodsnum)).setText("×" + item.get("goods_num"));
		return convertView;
	}
}
