/*
 * Caches a gift card row's name, check, price and date views so GiftCardAdapter looks them up only
 * when a row is inflated.
 */
package net.galsalin.android.ui.type;

import android.widget.ImageView;
import android.widget.TextView;

public class GiftCardViewHolder {
	TextView nameView;//抵用券名字
	ImageView checkView;//勾选框
	TextView priceView;//抵用券价格
	TextView dateView;//抵用券日期
	final GiftCardAdapter adapter;

	public GiftCardViewHolder(GiftCardAdapter adapter) {
		this.adapter = adapter;
	}
}
