/*
 * Reads the JSON reply to an add-favourite request and, when the code is 200 and "datas" matches
 * one of two shapes, shows a toast and marks the owning activity's item as a favourite; network
 * errors are ignored.
 */
package com.dramevo.Fragment;

import com.dramevo.net.request.callback.JsonCallback;

import okhttp3.Call;

import org.json.JSONObject;

class FavoriteResponseCallback extends JsonCallback {
    final MIFinancialActivity owner;

    FavoriteResponseCallback(MIFinancialActivity mifinancialactivity) {
        owner = mifinancialactivity;
    }

    public void onError(Call call, Exception exception) {
    }

    public void onResponse(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject.getInt("code") == 200) {
                // opt returns null when "datas" is absent, so equals then throws and the outer
                // catch swallows it; the second branch is tried only when "datas" is not the
                // string "1".
                if (jsonobject.opt("datas").equals("1")) {
                    owner.showToast("收藏成功");
                    owner.setItemFavorite(true);
                } else if (jsonobject.getJSONObject("datas").toString().contains("error")) {
                    owner.showToast("收藏成功");
                    owner.setItemFavorite(true);
                }
            }
        } catch (Exception exception) {
            exception.getStackTrace();
        }
    }
}
