/*
 * Runs one second after a load-more tap: it calls loadMessages and turns the footer back from
 * progress bar to text.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class ShopMsgDelayedRunnable implements Runnable {
	final ShopMsgLoadClickListener owner;

	ShopMsgDelayedRunnable(ShopMsgLoadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 重新加载
		owner.activity.loadMessages();
		// 重新显示文字
		owner.activity.loadMoreText.setVisibility(View.VISIBLE);
		// 隐藏进度条
		owner.activity.loadMoreProgress.setVisibility(View.GONE);
	}
}
