/*
 * Fetches one page of orders from the given URL on a background thread and hands the JSON to the
 * activity's parseOrders. Failures are reported by putting a text in searchQuery and sending
 * handler message 3. Once done, onPostExecute on the UI thread attaches the list adapter on first
 * success, refreshes it and ends the pull-to-refresh animation. Message 2 is sent before the
 * request and 1 after it finishes.
 */
package net.galsalin.android.sale;

import android.os.AsyncTask;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a page of orders in the background and shows them in the list.
 */
class OrderListLoadTask extends AsyncTask<Void, Void, String> {
    final Sale_NewOrder_ManagerActivity activity;
    private String url, result;

    public OrderListLoadTask(Sale_NewOrder_ManagerActivity a, String url) {
        activity = a;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        Sale_NewOrder_ManagerActivity.handler.sendEmptyMessage(2);
        result = Sale_NewOrder_ManagerActivity.httpGet(url);

        try {
            // Parse the result data from the server.
            JSONObject resultObj = new JSONObject(result);

            // Handle any errors reported by the server, otherwise parse the order data.
            if (resultObj.has("error")) {
                // A server-reported error is shown, saved to the log and then closes the order
                // screen.
                activity.searchQuery = resultObj.getString("error");
                Sale_NewOrder_ManagerActivity.handler.sendEmptyMessage(3);
                LogManager logManager = new LogManager(activity);
                logManager.saveLog(resultObj.getString("error"));
                activity.finish();
            } else if (activity.parseOrders(resultObj) != 200) {
                // Parsing the orders failed.
                activity.searchQuery = "服务器连接异常！";
                Sale_NewOrder_ManagerActivity.handler.sendEmptyMessage(3);
            }
        } catch (JSONException e) {
            // Handle JSON parse exceptions.
            e.printStackTrace();
            activity.searchQuery = "数据异常！";
            Sale_NewOrder_ManagerActivity.handler.sendEmptyMessage(3);
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // The adapter is created only once, over the activity's shared orderItems list, so later
        // pages just notify it of changes.
        if (!result.equals("") && result != null) {
            if (activity.pullHelper == null) {
                activity.pullHelper = new SaleOrderAdapter(activity.getApplication(), activity.orderItems, activity);
                activity.orderListView.setAdapter(activity.pullHelper);
            }
            activity.pullHelper.notifyDataSetChanged();
        }

        // Runs whether or not the load worked, so the refresh indicator always stops.
        Sale_NewOrder_ManagerActivity.handler.sendEmptyMessage(1);
        activity.refreshListView.onRefreshComplete();
        super.onPostExecute(result);
    }
}
