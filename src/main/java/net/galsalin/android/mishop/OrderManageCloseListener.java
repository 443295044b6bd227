/*
 * Click handler that closes the order-management screen.
 */
package net.galsalin.android.mishop;

import android.view.View;

/**
 * 关闭界面
 */
class OrderManageCloseListener implements View.OnClickListener {
	final Mishop_OrderManageActivity activity;
	
	OrderManageCloseListener(Mishop_OrderManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
