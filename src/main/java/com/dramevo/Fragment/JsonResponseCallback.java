/*
 * Handles the home-data request for a HomeFragment. A reply whose "datas" object has an "error"
 * key is shown as a toast and written to LogManager. Any other reply is parsed by the fragment,
 * cached under "home_info", and its returned status is checked against 200. Network failures and
 * exceptions during parsing end in a toast.
 */
package com.dramevo.Fragment;

import com.dramevo.net.request.callback.JsonCallback;

import android.util.Log;

import net.galsalin.android.ui.more.LogManager;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseCallback
        extends JsonCallback {
    final HomeFragment fragment;

    public JsonResponseCallback(HomeFragment homefragment) {
        fragment = homefragment;
    }

    public void inProgress(float f) {
        // Logs each progress value at error level under the fragment's tag.
        Log.e(fragment.tag, (new StringBuilder()).append("inProgress:").append(f).toString());
    }

    public void onAfter() {
        super.onAfter();
    }

    public void onBefore(Request request) {
        super.onBefore(request);
    }

    public void onError(Call call, Exception exception) {
        exception.printStackTrace();
        fragment.showToast("网络异常");
    }

    public void onResponse(Object obj) {
        parseResponse((String) obj);
    }

    public void parseResponse(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // Only an "error" key in datas marks an error reply, which then skips caching entirely.
            if (json.optJSONObject("datas") != null && json.optJSONObject("datas").has("error")) {
                // The toast and the log save each have their own try, so a failure while showing
                // the toast still lets the log be saved.
                try {
                    fragment.showToast(json.getJSONObject("datas").optString("error"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogManager logManager = new LogManager(fragment.getActivity());
                try {
                    logManager.saveLog(json.getJSONObject("datas").optString("error"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // parseHomeData returns a status code, and the reply is cached even when that code
                // is not 200.
                int i = fragment.parseHomeData(json);
                // cache the raw home data
                fragment.app.putPreference(json.toString(), "home_info");
                if (i != 200) {
                    fragment.showToast("服务器连接异常！");
                }
            }
        } catch (Exception e) {
            // Reached when the body is not valid JSON or parseHomeData throws, in which case
            // nothing is cached.
            e.printStackTrace();
            fragment.showToast("服务器连接异常！");
        }
    }
}
