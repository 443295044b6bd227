/*
 * Loads one page of delivery orders off the main thread, then binds them to the activity's list.
 * doInBackground runs fetchInBackground, which sends message 2 to the activity's static handler
 * and fetches the URL. A server "error" is reported through message 3, logged, and finishes the
 * activity; otherwise the activity parses the orders. onPostExecute runs showResult, which
 * rebuilds the adapter from the activity's order state and ends the pull-to-refresh.
 */
package net.galsalin.android.sale;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import net.galsalin.android.ui.more.LogManager;

class DeliveryOrderLoadTask extends AsyncTask<Void, Void, String> {

    final Sale_DeliveryOrder_Activity activity;

    private String url, result;

    public DeliveryOrderLoadTask(Sale_DeliveryOrder_Activity activity, String url){
        this.activity = activity;
        this.url = url;
    }

    protected String fetchInBackground(Void... unused) {
        Sale_DeliveryOrder_Activity.handler.sendEmptyMessage(2);
        result = Sale_DeliveryOrder_Activity.httpGet(url);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("error")) {
                // The text goes into the activity's toastMessage field before message 3 is queued,
                // and every failure branch in this method keeps that order.
                activity.toastMessage = jsonObject.getString("error");
                Sale_DeliveryOrder_Activity.handler.sendEmptyMessage(3);
                LogManager logManager = new LogManager(activity);
                logManager.saveLog(jsonObject.getString("error"));
                activity.finish();
            } else {
                // parseOrders returns a status; any value other than 200 is reported with a
                // generic connection-error text.
                if (activity.parseOrders(jsonObject) != 200) {
                    activity.toastMessage = "服务器连接异常！";
                    Sale_DeliveryOrder_Activity.handler.sendEmptyMessage(3);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.toastMessage = "数据异常！";
            Sale_DeliveryOrder_Activity.handler.sendEmptyMessage(3);
        }

        return result;
    }

    protected void showResult(String response) {
        if (!response.equals("") && response != null) {
            // A new adapter is built on each run from the activity's current orderList,
            // deliveryState and canLoadMore, then stored in activity.task and set on the list.
            activity.task = new DeliveryAdapter(activity, activity.getApplication(), activity.orderList, activity.deliveryState,
                    activity.canLoadMore);
            activity.listView.setAdapter(activity.task);
            activity.task.notifyDataSetChanged();
        }

        // Message 1 and onRefreshComplete run whatever the outcome, so the refresh indicator also
        // stops after an error.
        Sale_DeliveryOrder_Activity.handler.sendEmptyMessage(1);
        activity.refreshListView.onRefreshComplete();
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchInBackground(params);
    }

    @Override
    protected void onPostExecute(String s) {
        showResult(s);
    }
}
