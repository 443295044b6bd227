/*
 * Like-tap listener first attached by parseIndexData. It sets selectedPosition to the tapped row,
 * then unmarks a liked row locally or asks addFavorite to like it.
 */
package com.dramevo.Fragment;

import com.dramevo.adapter.OnLikeClickListener;

class ItemStateListener implements OnLikeClickListener {
    final BabyHomeFragment fragment;

    ItemStateListener(BabyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLikeClick(String id, int position, boolean likeOrNot) {
        // Set before the calls below, which find their row through selectedPosition.
        fragment.selectedPosition = position;
        if (likeOrNot) {
            fragment.decrementFavorite(true);
        } else {
            fragment.addFavorite(id, position);
        }
    }
}
