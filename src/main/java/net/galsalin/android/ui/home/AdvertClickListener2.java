/*
 * Opens a banner advert's link in WebForActivity when the advert is tapped, using the advert's
 * keyword as the page title.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import net.galsalin.android.model.AdvertList;

/**
 * 广告点击跳转监听器
 */
class AdvertClickListener2 implements OnClickListener {
	final HomeActivity activity;
	final AdvertList advert;

	AdvertClickListener2(HomeActivity activity,AdvertList advert) {
		this.activity = activity;
		this.advert = advert;
	}

	@Override
	public void onClick(View v) {
		String goodsId = advert.getKeyword();
		String url = advert.getLink();
		// An advert with a null or empty keyword does nothing on tap, even if it has a link.
		if (goodsId == null || goodsId.equals("")) {
			return;
		} else {
			Intent i = new Intent();
			i.putExtra("weburl", url);
			i.putExtra("title", goodsId);
			i.setClass(activity, WebForActivity.class);
			activity.startActivity(i);
		}
	}
	
}
