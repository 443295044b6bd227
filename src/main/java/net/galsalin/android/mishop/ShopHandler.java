package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 1 appends rows for the current shopList; message 2 dismisses the dialog and drops the
 * load-more row after the last page.
 */
class ShopHandler extends Handler {

	final AllShopActivity activity;
	ShopHandler(AllShopActivity activity){
		this.activity=activity;
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dialog.dismiss();
			for (int i = 0; i < activity.shopList.size(); i++) {
				View shopView = activity.createShopView(activity.shopList.get(i));
				activity.shopListLayout.addView(shopView);
			}
			// Remove before add: a view that already has a parent cannot be added again, and this
			// keeps loadMoreView last.
			activity.shopListLayout.removeView(activity.loadMoreView);
			activity.shopListLayout.addView(activity.loadMoreView);
			break;
		case 2:
			activity.dialog.dismiss();
			activity.shopListLayout.removeView(activity.loadMoreView);
			break;
		}
	}

}
