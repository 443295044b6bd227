/*
 * Binds a list of ItemInfo to rows inflated from goodslist, one row per list element in list
 * order. Rows are reused through the view tag: a new row gets a GoodsViewHolder whose views are
 * found once, and a recycled row gets that holder back. Images load through the shared Universal
 * Image Loader instance, with one placeholder for loading, an empty URL and failure, cached in
 * memory and on disk.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.selrozo.model.ItemInfo;
import net.talranor.android.R;

public class GoodsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	DisplayImageOptions imageOptions;
	ImageLoader imageLoader;
	private List<ItemInfo> goods;
	/**
	 * Overwritten on every getView call; it only carries the current row's views from the lookup
	 * to the binding below.
	 */
	private GoodsViewHolder holder;

	public GoodsAdapter(Context context, List<ItemInfo> goods) {
		this.inflater = LayoutInflater.from(context);
		// Kept by reference, so changes to the caller's list show up on the next getCount or
		// getView.
		this.goods = goods;
		this.imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_goods_image_240)
		.showImageForEmptyUri(R.drawable.default_goods_image_240)
		.showImageOnFail(R.drawable.default_goods_image_240)
		.cacheInMemory(true).cacheOnDisk(true).build();
		this.imageLoader = ImageLoader.getInstance();
	}

	public int getCount() {
		return goods.size();
	}

	public Object getItem(int position) {
		return goods.get(position);
	}

	public long getItemId(int position) {
		// The id is the position, so an item's id changes when items before it are inserted or
		// removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent means the layout_ attributes on goodslist's root view
			// are not applied.
			convertView = inflater.inflate(R.layout.goodslist, null);
			holder = new GoodsViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.goodshowimage);
			holder.name = (TextView) convertView.findViewById(R.id.goodshowname);
			holder.price = (TextView) convertView.findViewById(R.id.goodshowprice);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.goodslistitemlayout);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// The name view shows getCode and the price view shows getTitle; the callbacks here fill
		// those with commend_goods_name and commend_goods_price.
		imageLoader.displayImage(goods.get(position).getPicUrl(), holder.image, imageOptions);
		holder.name.setText(goods.get(position).getCode());
		holder.price.setText(goods.get(position).getTitle());
		return convertView;
	}

}
