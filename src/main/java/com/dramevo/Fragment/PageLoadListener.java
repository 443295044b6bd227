/*
 * Like-button handler for the index list. It stores the tapped position, then cancels the favorite
 * when the item is already liked or adds it otherwise.
 */
package com.dramevo.Fragment;

import com.dramevo.adapter.OnLikeClickListener;

class PageLoadListener implements OnLikeClickListener {
	final IndexFragment fragment;
	PageLoadListener(IndexFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onLikeClick(String id, int position, boolean liked) {
		fragment.currentPosition = position;
		if(liked){
			fragment.cancelFavorite(true);
		}else{
			fragment.addToFavorites(id,position);
		}
	}
}
