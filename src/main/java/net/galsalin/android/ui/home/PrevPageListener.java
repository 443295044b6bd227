/*
 * Steps the home goods display back one page in favoriteGoodsPages and rebinds it.
 */
package net.galsalin.android.ui.home;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * 上一页商品
 */
class PrevPageListener implements OnClickListener {
	private final HomeActivity activity;
	
	PrevPageListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Page 1 is the floor: there a toast is shown and pageIndex stays 1.
		if (activity.pageIndex == 1) {
			Toast.makeText(activity, "没有最新了~", Toast.LENGTH_SHORT).show();
		} else {
			activity.pageIndex--;
			activity.bindBaseGoods(activity.favoriteGoodsPages.get(activity.pageIndex));
		}
	}
}
