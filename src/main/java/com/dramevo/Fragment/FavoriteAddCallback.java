/*
 * Reads the add-favorite reply and, when it reports success, marks the row at the fragment's
 * selectedPosition as favorited and raises its count by one.
 */
package com.dramevo.Fragment;

import okhttp3.Call;

import org.json.JSONObject;

import com.dramevo.net.request.callback.JsonCallback;

class FavoriteAddCallback extends JsonCallback {
    final HomeFragment2 home;

    FavoriteAddCallback(HomeFragment2 homeFragment2) {
        super();
        home = homeFragment2;
    }

    @Override
    public void onError(Call call, Exception exception) {
    }

    @Override
    public void onResponse(Object response) {
        this.parseFavoriteResult((String) response);
    }

    public void parseFavoriteResult(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // A reply with any other code, or with a datas value that is neither "1" nor an object
            // whose text contains error, changes nothing; parse failures are caught below.
            if ((json.getInt("code")) == 200) {
                if (json.opt("datas").equals("1")) {
                    home.showToast("收藏成功");
                    home.favoriteItem(true);
                } else {
                    if (json.getJSONObject("datas").toString().contains("error")) {
                        home.showToast("收藏成功");
                        home.favoriteItem(true);
                    }
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
