/*
 * Handles the reply to addFavorite. On code 200, two replies count as success: datas equal to the
 * string "1", or a datas object whose text contains "error". Both show the same toast and call
 * incrementFavorite(true) to mark the selected row and raise its count.
 */
package com.dramevo.Fragment;

import okhttp3.Call;

import com.dramevo.net.request.callback.JsonCallback;

import org.json.JSONObject;

class FavoriteAddCallback2 extends JsonCallback {
    final BabyHomeFragment fragment;

    FavoriteAddCallback2(BabyHomeFragment fragment) {
        this.fragment = fragment;
    }

    public void handleFavoriteResponse(String response) {
        try {
            JSONObject resultJson = new JSONObject(response);
            if (resultJson.getInt("code") == 200) {
                // opt returns null when datas is absent, so that case ends in the catch below with
                // no update.
                if (resultJson.opt("datas").equals("1")) {
                    fragment.showToast("收藏成功");
                    fragment.incrementFavorite(true);
                } else if (resultJson.getJSONObject("datas").toString()
                        .contains("error")) {
                    fragment.showToast("收藏成功");
                    fragment.incrementFavorite(true);
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Network errors are ignored, and the row stays unchanged.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(Object o) {
        handleFavoriteResponse((String) o);
    }
}
