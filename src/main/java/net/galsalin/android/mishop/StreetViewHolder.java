/*
 * Holds the views of one street list row so the adapter can fill a recycled row without looking
 * them up again; it is stored as the row's tag.
 */
package net.galsalin.android.mishop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// item布局容器
public class StreetViewHolder {

	final MishopStreetAdapter adapter;
	// item容器
	LinearLayout itemLayout;
	// 图片容器
	ImageView image;
	// 商品名称容器
	TextView goodsName;
	// 店铺名称容器
	TextView shopName;
	// 店主名称容器
	TextView ownerName;

	public StreetViewHolder(MishopStreetAdapter adapter) {
		this.adapter = adapter;
	}
}
