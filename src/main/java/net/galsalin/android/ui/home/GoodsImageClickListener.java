/*
 * Opens goods detail for its stored goods id when clicked; bindHomeData attaches it to tile 4 when
 * goods_image is shown instead of adv_img.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class GoodsImageClickListener implements View.OnClickListener {
	final HomePageFragment fragment;
	final String goodsId;
	
	GoodsImageClickListener(HomePageFragment f, String g) {
		fragment = f;
		goodsId = g;
	}

	@Override
	public void onClick(View v) {
		fragment.openGoodsDetail(goodsId);
	}
}
