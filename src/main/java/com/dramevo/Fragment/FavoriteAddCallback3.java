/*
 * Handles the favorite-add reply. On code 200 it shows a toast and calls markFavorited(true),
 * which flags the row at currentPosition and raises its count by one. Other codes and failed
 * requests change nothing.
 */
package com.dramevo.Fragment;

import okhttp3.Call;

import org.json.JSONObject;

import com.dramevo.net.request.callback.JsonCallback;

class FavoriteAddCallback3 extends JsonCallback {
    final HomeFragment3 fragment;
    FavoriteAddCallback3(HomeFragment3 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        handleFavoriteResult((String) response);
    }

    public void handleFavoriteResult(String s){
        try {
            JSONObject selectjson = new JSONObject(s);
            int code = selectjson.getInt("code");
            if (code == 200) {
                Object datas = selectjson.opt("datas");
                // datas is either the string "1" or an object. An object whose text contains error
                // gets the same toast and marking. If datas is missing, opt returns null and the
                // equals call throws into the catch.
                if (datas.equals("1")) {
                    fragment.showToast("收藏成功");
                    fragment.markFavorited(true);
                } else {
                    JSONObject errorinfo =  selectjson.getJSONObject("datas");
                    if(errorinfo.toString().contains("error")){
                        fragment.showToast("收藏成功");
                        fragment.markFavorited(true);
                    }
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
