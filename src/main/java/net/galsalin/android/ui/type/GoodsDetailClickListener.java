/*
 * On click, opens the share action of Goodsxiangxi_Activity with the activity's title, image URL,
 * shop id and goods id as they are at click time.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class GoodsDetailClickListener implements View.OnClickListener {

	final Goodsxiangxi_Activity activity;
	
	GoodsDetailClickListener(Goodsxiangxi_Activity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.share(activity, activity.shareTitle, activity.imageUrl, activity.shopId, activity.goodsId);
	}

	
}
