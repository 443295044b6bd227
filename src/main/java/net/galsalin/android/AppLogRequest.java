/*
 * Volley string request that posts an app log record for the splash activity. Its form fields come
 * from the app's login key and the activity's cached user id.
 */
package net.galsalin.android;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AppLogRequest extends StringRequest {

    final StartActivity activity;

    AppLogRequest(StartActivity activity, int method, String url, Response.Listener listener,
                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();

        // A null or empty key is sent as an empty string, so the key field never carries null.
        if (TextUtils.isEmpty(activity.app.getKey())) {
            map.put("key", "");
        } else {
            map.put("key", activity.app.getKey());
        }

        map.put("client", "android");
        map.put("record_type", "applog");
        // record_data carries the activity's cached user id.
        map.put("record_data", activity.cachedUserId);
        return map;
    }

}
