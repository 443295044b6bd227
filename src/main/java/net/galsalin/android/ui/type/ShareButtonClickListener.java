/*
 * Share button handler that passes the activity, shareTitle, first image URL, shopId and goodsId
 * to activity.share.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {

	final Goodsxiangxi_Activity	activity;

	ShareButtonClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.share(activity, activity.shareTitle, activity.imageUrl,
				activity.shopId, activity.goodsId);
	}
}
