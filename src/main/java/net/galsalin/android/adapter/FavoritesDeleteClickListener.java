/*
 * Click handler for a favorites row's delete button that passes the row's fav id to the activity's
 * deleteFavorite, with no click throttle applied.
 */
package net.galsalin.android.adapter;

import android.view.View;

import net.galsalin.android.model.FavoritesList;

class FavoritesDeleteClickListener implements View.OnClickListener {

	final FavoritesAdapter adapter;
	final FavoritesList favorite;

	FavoritesDeleteClickListener(FavoritesAdapter adapter,
			FavoritesList favorite) {
		this.adapter = adapter;
		this.favorite = favorite;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.deleteFavorite(favorite.getFav_id());
	}

}
