/*
 * Binds CommendList entries to grid cells showing a picture, name and price. Each cell is inflated
 * once with its views cached in a CommendHolder tag, then refilled on every bind. Pictures go
 * through the shared ImageLoader, which shows the default goods picture while loading, for an
 * empty URL and on failure, and caches in memory and on disk. setCommends supplies the list, and a
 * null list means zero cells.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.model.CommendList;

public class CommendAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CommendList> commends;
	DisplayImageOptions options;
	ImageLoader imageLoader;

	public CommendAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// 创建显示图片必要配置
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true).build();
		// 图片显示类的实例
		imageLoader = ImageLoader.getInstance();
	}

	public void setCommends(ArrayList<CommendList> commends) {
		this.commends = commends;
	}

	@Override
	public int getCount() {
		return commends == null ? 0 : commends.size();
	}

	@Override
	public Object getItem(int position) {
		return commends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommendHolder holder;
		// A new cell inflates the layout and looks up its views once; recycled cells reuse the
		// holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_commend_item, null);
			holder = new CommendHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.imageviewPIC);
			holder.name = (TextView) convertView
					.findViewById(R.id.textGoodsCommendName);
			holder.price = (TextView) convertView
					.findViewById(R.id.textGoodsCommendPrice);
			convertView.setTag(holder);
		} else {
			holder = (CommendHolder) convertView.getTag();
		}

		CommendList commend = commends.get(position);
		holder.name.setText(commend.getGoods_name());
		// The price follows a yuan sign with no space, so "12.50" shows as "￥12.50".
		holder.price.setText("￥" + commend.getGoods_price());
		// Loading is requested on every bind, recycled cells included, so the image view always
		// receives the current entry's URL.
		imageLoader.displayImage(commend.getGoods_image_url(), holder.image, options);

		return convertView;
	}

}
