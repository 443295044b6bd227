/*
 * Click handler that closes the commission-management screen.
 */
package net.galsalin.android.mishop;

import android.view.View;

/**
 * 关闭界面
 */
class YongjinManageCloseListener implements View.OnClickListener {
	final Mishop_YongjinmanageActivity activity;
	
	YongjinManageCloseListener(Mishop_YongjinmanageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
