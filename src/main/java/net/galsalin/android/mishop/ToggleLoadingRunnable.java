package net.galsalin.android.mishop;

import android.view.View;

/**
 * 加载完成动作
 */
class ToggleLoadingRunnable implements Runnable {
	
	final AllProductToggleListener controller;
	ToggleLoadingRunnable(AllProductToggleListener controller){
		this.controller=controller;
	}

	public void run() {
		controller.activity. initViews();
		controller.activity.shopNameView.setVisibility(View.VISIBLE);
		controller.activity.shopDataView.setVisibility(View.GONE);
	}
}
