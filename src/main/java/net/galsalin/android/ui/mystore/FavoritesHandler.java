/*
 * Loads the next favorites page on message 0 by advancing currentPage before calling
 * loadFavorites; for example, from page 2 it requests page 3.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

class FavoritesHandler extends Handler {
	final FavoritesListActivity activity;
	FavoritesHandler(FavoritesListActivity activity) {
		this.activity = activity;
	}
	 @Override
	 public void handleMessage(Message msg) {
         switch (msg.what) {
         case 0:
        	 activity.currentPage += 1;
             activity.loadFavorites();
             break;
         default:
             break;
         }
     }
}
