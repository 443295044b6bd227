/*
 * Background loader for the default delivery company list. The worker step shows the loading
 * dialog through message 2 and posts the form parameters. It then either reports a server error,
 * saving it to the log and finishing the activity, or lets handleResponse fill the activity's
 * data; any other outcome sets a message and sends code 3. On the main thread, the result builds a
 * selectable adapter over the activity's items, hides the dialog and ends the pull refresh.
 */
package net.galsalin.android.sale;

import android.os.AsyncTask;

import java.util.Map;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class DefaultDeliveryLoadTask extends AsyncTask<Void, Void, String> {
    final Sale_DefultDelivery_Activity activity;
    private Map<String, String> params;
    private String response;
    private String url;

    public DefaultDeliveryLoadTask(final Sale_DefultDelivery_Activity sale_DefultDelivery_Activity, final String url, final Map params) {
        super();
        this.activity = sale_DefultDelivery_Activity;
        this.url = url;
        this.params = params;
    }

    /**
     * Runs on the worker thread, called from doInBackground. It returns the raw reply on every
     * path, so showList cannot tell success from failure.
     */
    protected String requestList(final Void... voids) {
        Sale_DefultDelivery_Activity.handler.sendEmptyMessage(2);
        String requestUrl = this.url;
        String charset = "utf-8";
        this.response = Sale_DefultDelivery_Activity.postForm(requestUrl, this.params, charset);
        try {
            final JSONObject json = new JSONObject(this.response);
            if (json.has("error")) {
                this.activity.message = json.getString("error");
                Sale_DefultDelivery_Activity.handler.sendEmptyMessage(3);
                new LogManager(this.activity).saveLog(json.getString("error"));
                this.activity.finish();
            } else {
                final int code = activity.handleResponse(json);
                if (code == 200) return this.response;
                this.activity.message = "服务器连接异常！";
                Sale_DefultDelivery_Activity.handler.sendEmptyMessage(3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.message = "数据异常！";
            Sale_DefultDelivery_Activity.handler.sendEmptyMessage(3);
        }
        return this.response;
    }

    /**
     * Runs on the main thread, called from onPostExecute. A non-empty reply rebuilds the adapter
     * with a fresh select listener bound to this task. The dialog and refresh spinner are ended in
     * every case.
     */
    protected void showList(final String result) {
        if (!result.equals("") && result != null) {
            activity.dataLoader = new DeliverItemAdapter(activity.getApplicationContext(),
                    activity.items, true);
            activity.innerListView.setAdapter(activity.dataLoader);
            activity.dataLoader.setCheckListener(new DefaultDeliverySelectListener(this));
            activity.dataLoader.notifyDataSetChanged();
        }
        Sale_DefultDelivery_Activity.handler.sendEmptyMessage(1);
        activity.listView.onRefreshComplete();
        super.onPostExecute(this.response);
    }

    protected String doInBackground(Void... voids) {
        return this.requestList(voids);
    }

    protected void onPostExecute(String result) {
        this.showList(result);
    }
}
