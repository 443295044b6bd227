/*
 * Like-tap listener attached by decrementFavorite. It records the tapped row, then unmarks an
 * already liked row locally or sends an add request otherwise.
 */
package com.dramevo.Fragment;

import com.dramevo.adapter.OnLikeClickListener;

class FavoriteItemListener implements OnLikeClickListener {
    final BabyHomeFragment fragment;

    FavoriteItemListener(BabyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLikeClick(String id, int position, boolean likeOrNot) {
        // Must be set first, because both branches act on selectedPosition rather than on
        // position.
        fragment.selectedPosition = position;
        if (likeOrNot) {
            fragment.decrementFavorite(true);
        } else {
            fragment.addFavorite(id, position);
        }
    }
}
