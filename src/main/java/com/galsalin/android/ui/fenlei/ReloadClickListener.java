/*
 * When the header fragment's share parameters hold testaa "true", opens a loading dialog and calls
 * addFavorite with activity.goodsId; otherwise the click does nothing.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

import net.galsalin.android.mishop.LoadingDialogActivity;

/**
 * 显示加载框并以当前商品id发起请求
 * 
 */
class ReloadClickListener implements View.OnClickListener {
	final Goodsdetailsx_Activity activity;

	ReloadClickListener(Goodsdetailsx_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.headerFragment.getShareParams().get("testaa").toString().equals("true")) {
			// The dialog is stored on the activity so that a reply callback which reads
			// progressDialog, such as FavoriteResponseListener, can close it.
			activity.progressDialog = LoadingDialogActivity
					.createLoadingDialog(activity, "正在加载中...");
			activity.addFavorite(activity.goodsId);
		}

	}
}
