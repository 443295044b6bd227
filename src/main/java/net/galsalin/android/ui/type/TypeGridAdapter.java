/*
 * Grid adapter that shows each item map as a title ("name"), a subtitle ("cid") and an image
 * loaded from the "icon" URL. The screen width read in the constructor sets a fixed image height
 * when a row view is first inflated. Recycled views reuse their holder through the view tag. Every
 * map must hold non-null name, cid and icon values.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;

public class TypeGridAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor's list; a null list gives a count of zero, so getView is then
	 * never called.
	 */
	ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
	// 设置背景图和图片显示 变量
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_goods_image_240)
			.showImageForEmptyUri(R.drawable.default_goods_image_240)
			.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * Shared singleton used with displayOptions: one placeholder for loading, empty and failed
	 * URLs, caching in memory and on disk, and RGB_565 bitmaps at two bytes per pixel.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	/**
	 * Holds the full default display width in pixels, not a column width.
	 */
	int columnWidth;
	
	public TypeGridAdapter(ArrayList<HashMap<String, Object>> items,
			Context context) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		columnWidth = wm.getDefaultDisplay().getWidth();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}


	@Override
	public long getItemId(int i) {
		// The position doubles as the id.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ItemViewHolder holder = null;
		// Only a fresh view is inflated and set up; lookups and image size are stored once per
		// view.
		if (view == null) {
			// Inflating with a null root ignores the layout_* attributes on the item layout's
			// root.
			view = inflater.inflate(R.layout.type_grid_item_sanji, null);
			holder = new ItemViewHolder();
			holder.subtitle = (TextView) view.findViewById(R.id.type_sanji_titleid);
			holder.title = (TextView) view.findViewById(R.id.type_sanji_title);
			holder.image = (ImageView) view.findViewById(R.id.type_sanji_image);

			// Height is (w - w/3 - 53)/3 pixels in integer math; for example, w = 1080 gives (1080
			// - 360 - 53)/3 = 667/3 = 222.
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
					(columnWidth - ((columnWidth / 3)) - 53) / 3);

			holder.image.setLayoutParams(imageParams);

			view.setTag(holder);
		} else {
			holder = (ItemViewHolder) view.getTag();
		}
		System.out.println("");
		// Text and image are set on every call, so a recycled view never keeps the previous item's
		// content.
		holder.title.setText(items.get(i).get("name").toString());
		holder.subtitle.setText(items.get(i).get("cid").toString());
		imageLoader.displayImage(items.get(i).get("icon").toString(),
				holder.image, displayOptions);
		return view;
	}
}
