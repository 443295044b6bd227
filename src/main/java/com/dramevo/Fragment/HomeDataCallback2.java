/*
 * Parses the home page reply. When datas has no error key, it hands the reply to parseHomeData and
 * caches the raw JSON under computer_info, which onCreateView shows on the next start.
 */
package com.dramevo.Fragment;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import com.dramevo.net.request.callback.JsonCallback;

public class HomeDataCallback2 extends JsonCallback{
    final HomeFragment3 fragment;
    public HomeDataCallback2(HomeFragment3 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
    }
    @Override
    public void onResponse(Object response) {
        parseComputerInfo(((String) response));
    }

    /**
     * An "error" key in datas counts as a failure and shows datas.error. Nothing is then parsed
     * or cached.
     */
    public void parseComputerInfo(String json){
        try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing or non-object datas counts as success, and parseHomeData then decides
                // by code.
                if (jsonObject.optJSONObject("datas") == null || !jsonObject.optJSONObject("datas").has("error")) {
                    // Parsing runs before caching, so a reply that makes parseHomeData throw is
                    // not stored, and the outer catch shows a connection-error toast instead.
                    fragment.parseHomeData(jsonObject);
                    fragment.app.putPreference(jsonObject.toString(), "computer_info");
                }
                else {
                    try {
                        JSONObject message = jsonObject.getJSONObject("datas");
                        fragment.showToast(message.optString("error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
        }catch (Exception e){
            e.printStackTrace();
            fragment.showToast("服务器连接异常！");
        }
    }
}
