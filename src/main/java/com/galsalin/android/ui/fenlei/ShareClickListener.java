/*
 * Starts sharing the current goods. When the header fragment's share parameters hold testaa
 * "true", it passes biaotizhi, image_urlgoods, shopid and goods_id, in that order, to
 * activity.share.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

import java.util.HashMap;

/**
 * 右上角分享的点击监听器
 * 
 */
class ShareClickListener implements View.OnClickListener {
	final Goodsdetailsx_Activity activity;

	ShareClickListener(Goodsdetailsx_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, Object> mapshuju = activity.headerFragment.getShareParams();
		if (mapshuju.get("testaa").toString().equals("true")) {
			// Each value goes through toString, so all four keys must be present; a missing key
			// throws NullPointerException.
			activity.share(activity, mapshuju.get("biaotizhi").toString(),
					mapshuju.get("image_urlgoods").toString(),
					mapshuju.get("shopid").toString(), mapshuju.get("goods_id")
							.toString());
		}

	}
}
