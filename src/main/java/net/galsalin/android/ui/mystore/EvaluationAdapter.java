/*
 * ListView adapter over a list of string maps, one row per goods item, as built by
 * EvaluationResponseListener. Each row shows the goods image through the shared ImageLoader, the
 * goods name and two status pairs chosen by goods_is_evaluate and goods_is_evaluate_image. The
 * click listener put on each status text depends on its flag, and each such listener reads items
 * and context from this adapter by row index.
 */
package net.galsalin.android.ui.mystore;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;

public class EvaluationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	List<HashMap<String, String>> items;
	Context context;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;
	private ViewHolder holder;

	public EvaluationAdapter(Context context,
			List<HashMap<String, String>> itemList) {
		inflater = LayoutInflater.from(context);
		this.items = itemList;
		this.context = context;

		// One options object serves all rows: the default goods image shows while loading, for an
		// empty URI and on failure, and bitmaps are cached in memory and on disk as RGB_565.
		displayOptions = new DisplayImageOptions.Builder()

				.showImageOnLoading(R.drawable.default_goods_image_240)

				.showImageForEmptyUri(R.drawable.default_goods_image_240)

				.showImageOnFail(R.drawable.default_goods_image_240)

				.cacheInMemory(true)

				.bitmapConfig(Bitmap.Config.RGB_565)

				.cacheOnDisk(true)

				.build();
		imageLoader = ImageLoader.getInstance();

	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int index, View convertView,
			final ViewGroup parent) {

		// A row is inflated only when no recycled view is given, and its child views are stored in
		// a ViewHolder tag; recycled rows take the holder back from the tag instead of looking the
		// views up again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.evaluationitems, null);
			holder = new ViewHolder(this);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.evaluationimage);
			holder.evaluateIcon = (ImageView) convertView
					.findViewById(R.id.pingjiaimage);
			holder.shareIcon = (ImageView) convertView
					.findViewById(R.id.shaidanimage);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.evaluationname);
			holder.evaluateText = (TextView) convertView
					.findViewById(R.id.pingjia);
			holder.shareText = (TextView) convertView
					.findViewById(R.id.shaidan);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(items.get(index).get("goods_image"),
				holder.goodsImage, displayOptions);

		holder.goodsName.setText(items.get(index).get("goods_name"));
		// Only "0" and "1" are handled, so any other value leaves the icon, text and listener from
		// the recycled row.
		if (items.get(index).get("goods_is_evaluate").equals("0")) {
			holder.evaluateIcon.setBackgroundResource(R.drawable.pinjia);
			holder.evaluateText.setText("未评论");
			holder.evaluateText.setOnClickListener(new EvaluateClickListener(
					this, index));
		} else if (items.get(index).get("goods_is_evaluate").equals("1")) {
			holder.evaluateIcon.setBackgroundResource(R.drawable.yiwancheng);
			holder.evaluateText.setText("已评论");
			holder.evaluateText
					.setOnClickListener(new ViewEvaluationClickListener(this,
							index));
		}

		// The share flag follows the same pattern: "0" opens the share form, which itself checks
		// the review flag, and "1" opens the shared view.
		if (items.get(index).get("goods_is_evaluate_image").equals("0")) {
			holder.shareIcon.setBackgroundResource(R.drawable.shaidan);
			holder.shareText.setText("未晒单");
			holder.shareText.setOnClickListener(new ShareOrderClickListener(
					this, index));

		} else if (items.get(index).get("goods_is_evaluate_image").equals("1")) {
			holder.shareIcon.setBackgroundResource(R.drawable.yiwancheng);
			holder.shareText.setText("已晒单");
			Log.e("image json", items.get(index).get("geval_image"));

			holder.shareText
					.setOnClickListener(new ViewSharedOrderClickListener(this,
							index));
		}

		return convertView;
	}
}
