/*
 * Like-button handler for the index list that stores position first, then calls cancelFavorite for
 * a liked item or addToFavorites with id and position.
 */
package com.dramevo.Fragment;

import com.dramevo.adapter.OnLikeClickListener;

class PageScrollListener implements OnLikeClickListener {
	final IndexFragment fragment;
	PageScrollListener(IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLikeClick(String id, int position, boolean liked) {
		fragment.currentPosition = position;
		if(liked) {
			fragment.cancelFavorite(true);
		} else {
			fragment.addToFavorites(id,position);
		}
	}
}
