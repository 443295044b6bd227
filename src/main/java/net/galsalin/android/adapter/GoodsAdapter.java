/*
 * Binds GoodsList entries to product rows with picture, name, price, star rating, review count and
 * two promotion badges. Rows are inflated once with their views cached in a GoodsHolder tag. Every
 * field is set again on each bind, so recycled rows keep nothing from earlier entries. The star
 * rating arrives as a string and is parsed to a float before it is shown.
 */
package net.galsalin.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.github.ornolfr.ratingview.RatingView;

import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.model.GoodsList;

public class GoodsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<GoodsList> goods;
	DisplayImageOptions options;
	ImageLoader imageLoader;

	public GoodsAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		/* 创建显示图片的对象 */
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
	}

	public void setGoods(ArrayList<GoodsList> goods) {
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsHolder holder;
		GoodsList goodsList = goods.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listivew_goods_item, null);
			holder = new GoodsHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.imageGoodsPic);
			holder.name = (TextView) convertView
					.findViewById(R.id.textGoodsName);
			holder.price = (TextView) convertView
					.findViewById(R.id.textGoodsPrice);
			// 商品评分
			holder.rating = (RatingView) convertView
					.findViewById(R.id.room_ratingbar);
			holder.evaluationCount = (TextView) convertView
					.findViewById(R.id.textEvaluationCount);
			// 团购
			holder.groupPromotion = (ImageView) convertView
					.findViewById(R.id.imageGroupPricePromotionType);
			// 限时折
			holder.flashSalePromotion = (ImageView) convertView
					.findViewById(R.id.imageXianShiPricePromotionType);
			convertView.setTag(holder);
		} else {
			holder = (GoodsHolder) convertView.getTag();
		}
		imageLoader.displayImage(goodsList.getGoods_image_url(), holder.image, options);
		holder.name.setText(goodsList.getGoods_name());
		holder.price.setText("￥" + goodsList.getGoods_price());
		// The count is wrapped in parentheses with a suffix, so 12 becomes "(12人)".
		holder.evaluationCount.setText("(" + goodsList.getEvaluation_count()
				+ "人)");
		// The count text is filled, but the view is then hidden, so it does not appear in the row.
		holder.evaluationCount.setVisibility(View.GONE);
		// A value such as "4.5" sets a 4.5 star rating; a string that is not a number makes
		// parseFloat throw NumberFormatException.
		float rating = (float) Float.parseFloat(goodsList
				.getEvaluation_good_star());
		holder.rating.setRating(rating);

		// A true group flag shows the group badge. Otherwise resource 0 clears the background, so
		// a recycled row loses any earlier badge.
		if (Boolean.valueOf(goodsList.getGroup_flag())) {
			holder.groupPromotion
					.setBackgroundResource(R.drawable.product_price_tuan);
		} else {
			holder.groupPromotion.setBackgroundResource(0);
		}
		// The flash-sale badge follows the same rule from its own flag.
		if (Boolean.valueOf(goodsList.getXianshi_flag())) {
			holder.flashSalePromotion
					.setBackgroundResource(R.drawable.product_price_jiang);
		} else {
			holder.flashSalePromotion.setBackgroundResource(0);
		}
		return convertView;

	}

}
