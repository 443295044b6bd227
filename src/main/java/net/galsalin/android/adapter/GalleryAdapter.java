package net.galsalin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.c.a.b.d_2;
import com.c.a.b.f_2;

import net.talranor.android.R;

/**
 * Shows one image per entry of urls. The array reference is stored as given.
 */
public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String urls[];
	d_2 options;
	com.c.a.b.g imageLoader;

	public GalleryAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		/** 显示图片的配置 */
		options = new f_2()
				.a(R.drawable.default_goods_image_240)
				.b(R.drawable.default_goods_image_240)
				.c(R.drawable.default_goods_image_240).a(true).b(true).a();
		imageLoader = com.c.a.b.g.a();
	}

	public void setUrls(String[] urls) {
		this.urls = urls;
	}

	/**
	 * A null array counts as empty. An array of n URLs gives n items.
	 */
	@Override
	public int getCount() {
		return urls == null ? 0 : urls.length;
	}

	/**
	 * Always returns 0, not the URL at that position.
	 */
	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_goods_item, null);
			holder = new GalleryHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.imagePic);
			convertView.setTag(holder);
		} else {
			holder = (GalleryHolder) convertView.getTag();
		}

		imageLoader.a(urls[position], holder.image, options);
		return convertView;
	}

}
