/*
 * Handles the message-list response for MyMsgActivity. An error inside datas is shown, logged, and
 * ends loading with message 1. Otherwise parseMessages fills the list, and the load-more view is
 * appended when hasmore is true. JSON errors end loading and show a data-error toast.
 */
package net.galsalin.android.ui.home;

import com.android.volley.Response;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class MyMsgResponseListener implements Response.Listener<JSONObject> {
    final MyMsgActivity activity;

    MyMsgResponseListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A datas object that carries an error key selects this path.
            JSONObject datas = response.optJSONObject("datas");
            if (datas != null && datas.has("error")) {
                activity.showToast(response.getJSONObject("datas")
                        .getString("error"));
                new LogManager(activity).saveLog(response
                        .getJSONObject("datas").getString("error"));
                activity.resultHandler.sendEmptyMessage(1);
            } else {
                // parseMessages returns a status code. Any value other than 200 only adds a toast
                // after the hasmore handling.
                int code = activity.parseMessages(response);
                // A missing hasmore key throws JSONException and takes the catch path, even after
                // parseMessages has run.
                if (response.getBoolean("hasmore")) {
                    // Removing before adding keeps exactly one load-more view, placed last, across
                    // repeated pages.
                    activity.msgList.removeView(activity.loadMoreView);
                    activity.msgList.addView(activity.loadMoreView);
                }
                if (code != 200)
                    activity.showToast("服务器连接异常！");
            }
        } catch (JSONException e) {
            activity.resultHandler.sendEmptyMessage(1);
            e.printStackTrace();
            activity.showToast("数据异常！");
        }
    }
}
