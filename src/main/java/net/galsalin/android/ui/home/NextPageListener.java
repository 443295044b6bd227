package net.galsalin.android.ui.home;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * 下一页商品
 */
class NextPageListener implements OnClickListener {
	private final HomeActivity activity;
	
	NextPageListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 已是最后一页时不再翻页
		if (activity.pageIndex >= activity.favoriteGoodsPages.size()) {
			Toast.makeText(activity, "没有更多了~", Toast.LENGTH_SHORT).show();
		} else {
			// Increment before the lookup; pages are numbered from 1, so the check above keeps
			// pageIndex at most size.
			activity.pageIndex++;
			activity.bindBaseGoods(activity.favoriteGoodsPages.get(activity.pageIndex));
		}
	}
}
