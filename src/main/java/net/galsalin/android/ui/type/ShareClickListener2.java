/*
 * Makes the same share call as ShareButtonClickListener, first logging the title, image URL, shop
 * id and goods id at error level under the "fengxiangzhi" tag.
 */
package net.galsalin.android.ui.type;

import android.util.Log;
import android.view.View;

class ShareClickListener2 implements View.OnClickListener {

	final Goodsxiangxi_Activity	activity;

	ShareClickListener2(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.e("fengxiangzhi", activity.shareTitle + activity.imageUrl
				+ "dianpuid=" + activity.shopId + "--goodsid="
				+ activity.goodsId);
		activity.share(activity, activity.shareTitle, activity.imageUrl,
				activity.shopId, activity.goodsId);
	}

}
