/*
 * Routes a favorite tap on a goods row to the fragment: a removal is applied locally, and an add
 * goes to the server.
 */
package com.dramevo.Fragment;

import com.dramevo.adapter.OnLikeClickListener;

class DefaultFavoriteListener implements OnLikeClickListener {
    final HomeFragment2 home;

    DefaultFavoriteListener(HomeFragment2 homeFragment2) {
        super();
        home = homeFragment2;
    }

    @Override
    public void onLikeClick(String goodsId, int position, boolean unfavorite) {
        // Set first because favoriteItem and unfavoriteItem read this index.
        home.selectedPosition = position;

        if (unfavorite) {
            home.unfavoriteItem(true);
        } else {
            home.addFavorite(goodsId, position);
        }
    }
}
