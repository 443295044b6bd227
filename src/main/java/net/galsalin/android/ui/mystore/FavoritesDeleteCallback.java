/*
 * Handles the reply to deleting a favorite. It reloads the list on success and otherwise shows the
 * server's error text or a generic failure toast.
 */
package net.galsalin.android.ui.mystore;

import android.widget.Toast;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

class FavoritesDeleteCallback implements ResponseCallback {
	final FavoritesListActivity activity;
	FavoritesDeleteCallback(FavoritesListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(ResponseData data) {
        if(data.getCode() == 200) {
            String json = data.getJson();
            // A body of "1" means the delete succeeded. The list is then reloaded from page 1.
            if(json.equals("1")) {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                // refresh list
                activity.currentPage = 1;
                activity.loadFavorites();
            }
            // This parse runs on every 200 reply, including "1". That body is not a JSON object,
            // so the parse throws and the exception is only printed.
            try {
                JSONObject obj = new JSONObject(json);
                String dataStr = obj.getString("error");
                // getString throws when "error" is absent, so this toast appears only when the key
                // exists.
                if(dataStr != null) {
                    Toast.makeText(activity, dataStr, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
        	Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
