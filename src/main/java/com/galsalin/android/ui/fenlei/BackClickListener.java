/*
 * Closes the goods detail activity when the back button is tapped.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

/**
 * 返回按钮点击监听器
 * 作用：finish()当前activity
 *
 */
class BackClickListener implements View.OnClickListener{
	final Goodsdetailsx_Activity activity;
	BackClickListener(Goodsdetailsx_Activity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
