/*
 * Turns a home-page reply into either an error toast or parsed, cached home data for the fragment
 * it holds.
 */
package com.dramevo.Fragment;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import com.dramevo.net.request.callback.JsonCallback;

public class BaseDataCallback extends JsonCallback {
    final HomeFragment2 home;

    public BaseDataCallback(HomeFragment2 homeFragment2) {
        super();
        home = homeFragment2;
    }

    @Override
    public void onError(Call call, Exception exception) {
    }

    @Override
    public void onResponse(Object response) {
        this.parseResponse((String) response);
    }

    public void parseResponse(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // An error key inside the datas object stops the flow here: only its message is shown,
            // and nothing is parsed or cached.
            if (json.optJSONObject("datas") != null && json.optJSONObject("datas").has("error")) {
                try {
                    home.showToast(json.getJSONObject("datas").optString("error"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                home.parseHomeData(json);
                // Cached only after parseHomeData returns, so a reply that throws there is never
                // stored; onCreateView reads this key back.
                home.app.putPreference(json.toString(),"mobile_info");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
