/*
 * Caches the picture, name, price, review count, rating and two promotion badge views of one
 * GoodsAdapter row, kept as the row's tag.
 */
package net.galsalin.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;

class GoodsHolder {
	ImageView image;
	TextView name;
	TextView price;
	TextView evaluationCount;
	RatingView rating;
	ImageView groupPromotion;
	ImageView flashSalePromotion;

	GoodsHolder(GoodsAdapter adapter) {
		this.owner = adapter;
	}

	final GoodsAdapter owner;
}
