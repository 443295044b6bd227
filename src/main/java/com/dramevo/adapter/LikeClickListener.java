/*
 * Forwards a tap on a goods row's like icon to the adapter's listener. It passes the entry's
 * goods-card URL, its position and its liked state, all read at tap time.
 */
package com.dramevo.adapter;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
	final GoodsListAdapter adapter;
	final int position;

	LikeClickListener(GoodsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		adapter.listener.onLikeClick(adapter.items
				.get(position).getGoodsCard().getUrl(),
				position, adapter.items.get(position)
						.getGoodsCard().isLiked());
	}
}
