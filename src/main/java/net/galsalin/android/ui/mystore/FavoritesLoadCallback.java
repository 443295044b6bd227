/*
 * Applies one page of favorites to the list screen. It updates login and paging state, then
 * replaces the list on page 1 or appends to it on later pages. Last, it shows and logs any server
 * error.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.FavoritesList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class FavoritesLoadCallback implements ResponseCallback {
	final FavoritesListActivity activity;
	FavoritesLoadCallback(FavoritesListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(ResponseData mData) {
    	if(mData.getCode() == 200) {
    		String json = mData.getJson();
            if(mData.getLogin() == 0) {
            	activity.app.setLoginKey("");
            } 
            // With no more pages, loading is left true and the footer is removed. Otherwise
            // loading is reset to false and the footer shown, so a reply that reports more pages
            // keeps the footer visible.
            if(!mData.isHasMore()) {
                activity.loading = true;
                activity.favoritesListView.removeFooterView(activity.footerView);
            } else {
            	activity.loading = false;
            	activity.footerView.setVisibility(View.VISIBLE);
            }
            try {
                JSONObject obj = new JSONObject(json);
                String dataStr = obj.getString("favorites_list");
                // Clearing only on page 1 lets a reset to page 1, as the delete callback does,
                // replace the list; for example, page 2 then appends after page 1's items.
                if(activity.currentPage == 1) {
                	activity.favorites.clear();
                }
                ArrayList<FavoritesList> datas = FavoritesList.newInstanceList(dataStr);
                // An empty page still notifies the adapter, so a list cleared on page 1 is redrawn
                // empty.
                if(datas.size() == 0) {
                    Toast.makeText(activity, "暂时没有收藏的宝贝哦！", Toast.LENGTH_SHORT).show();
                    activity.favoritesAdapter.notifyDataSetChanged();
                } else {
                	activity.favorites.addAll(datas);
                	activity.favoritesAdapter.setFavorites(activity.favorites);
                	activity.favoritesAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is parsed a second time for "error". getString throws when the key is
            // absent, so the toast and the saved log appear only for error replies.
            try {
                JSONObject obj = new JSONObject(json);
                String dataStr = obj.getString("error");
                if(dataStr != null) {
                    Toast.makeText(activity, dataStr, Toast.LENGTH_SHORT).show();
                    new LogManager(activity).saveLog(dataStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
        	Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
