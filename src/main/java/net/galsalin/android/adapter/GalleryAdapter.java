/*
 * Shows an array of image URLs as gallery cells, one cell per URL, each with a single image view
 * cached in a GalleryHolder tag. Each bind asks the shared ImageLoader for urls[position], with
 * the default goods picture while loading, for an empty URL and on failure. Images are cached in
 * memory and on disk. setUrls supplies the array, and null means no cells.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.talranor.android.R;

public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String urls[];
	DisplayImageOptions options;
	ImageLoader imageLoader;

	public GalleryAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		/** 显示图片的配置 */
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();
	}

	public void setUrls(String[] urls) {
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// The array length is the count, so three URLs give three cells.
		return urls == null ? 0 : urls.length;
	}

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

		// The position indexes the array directly, so it must lie within the array given to
		// setUrls.
		imageLoader.displayImage(urls[position], holder.image, options);
		return convertView;
	}

}
