/*
 * Turns the index reply into views. A datas object with an error key only shows that error as a
 * toast. Any other reply goes through parseIndexData and is then cached for the next onCreateView.
 */
package com.dramevo.Fragment;

import okhttp3.Call;

import com.dramevo.net.request.callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexResponseCallback extends JsonCallback {
    final BabyHomeFragment fragment;

    public IndexResponseCallback(BabyHomeFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(String response) {
        JSONObject resultJson = null;
        try {
            resultJson = new JSONObject(response);

            // optJSONObject returns null when datas is missing or is not an object, so such
            // replies take the parse branch.
            if (resultJson.optJSONObject("datas") != null && resultJson.optJSONObject("datas").has("error")) {
                JSONObject error = null;
                try {
                    error = (JSONObject) resultJson.getJSONObject("datas");
                    fragment.showToast(error.optString("error"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                fragment.parseIndexData(resultJson);
                // Runs whenever parseIndexData returns without throwing, so a non-200 reply is
                // cached too; a throw skips the caching.
                fragment.app.putPreference(resultJson.toString(), "mom_info");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network errors are ignored here; IndexRefreshCallback adds its own handling on top.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }
}
