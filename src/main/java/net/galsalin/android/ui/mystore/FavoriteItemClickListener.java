/*
 * Opens the goods detail screen when a favorites row is tapped, passing that row's fav id as
 * "goods_id".
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import net.galsalin.android.model.FavoritesList;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoritesListActivity activity;
	FavoriteItemClickListener(FavoritesListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is resolved through the list view rather than the backing list, so header
        // and footer offsets are included. A null item opens nothing.
        FavoritesList ctf = (FavoritesList) activity.favoritesListView.getItemAtPosition(position);
        if(ctf != null) {
            Intent intent = new Intent(activity, Goodsdetailsx_Activity.class);
            intent.putExtra("goods_id", ctf.getFav_id());
            activity.startActivity(intent);
        }
	}
}
