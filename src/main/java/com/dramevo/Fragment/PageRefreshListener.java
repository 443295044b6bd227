/*
 * Like-button handler that records the tapped position on the index fragment before it either
 * cancels or adds the favorite, depending on liked.
 */
package com.dramevo.Fragment;

import com.dramevo.adapter.OnLikeClickListener;

class PageRefreshListener implements OnLikeClickListener {
	final IndexFragment fragment;
	
	PageRefreshListener(IndexFragment fragment) {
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
