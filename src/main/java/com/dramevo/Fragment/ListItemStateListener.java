/*
 * Handles like clicks on the goods list. It stores the row in currentPosition, then unmarks a
 * favorited row locally or sends a favorite-add request for an unfavorited one.
 */
package com.dramevo.Fragment;

import com.dramevo.adapter.OnLikeClickListener;

class ListItemStateListener implements OnLikeClickListener {
    final HomeFragment3 fragment;
    ListItemStateListener(HomeFragment3 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onLikeClick(String goodsId, int position, boolean isFavorited) {
        fragment.currentPosition = position;
        if (isFavorited) {
            fragment.unmarkFavorited(true);
        } else {
            fragment.addFavorite(goodsId, position);
        }
    }
}
