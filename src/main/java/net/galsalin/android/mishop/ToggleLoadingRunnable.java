/*
 * Finishes a load for the controller's activity. It calls loadGoods, then shows the load-more text
 * and hides its progress indicator, in that order.
 */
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
		controller.activity.loadGoods();
		controller.activity.loadMoreText.setVisibility(View.VISIBLE);
		controller.activity.loadMoreProgress.setVisibility(View.GONE);
	}
}
