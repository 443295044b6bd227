/*
 * Fetches goods data off the UI thread, then rebuilds the list adapter on the UI thread.
 * doInBackground delegates to fetchInBackground, which POSTs when activity.loadingMore is set and
 * GETs otherwise, then hands the JSON to activity.parseGoodsList. onPostExecute passes the raw
 * response to handleResult. handleResult installs a fresh plain-mode SaleGoodsAdapter over
 * goodsList and ends the pull-to-refresh indicator. Problems reach the user through handler
 * message 3, with activity.message set before sending.
 */
package net.galsalin.android.sale;

import android.os.AsyncTask;
import android.util.Log;

import java.util.Map;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用AsyncTask创建任务
 *
 */
class LoadGoodsTask extends AsyncTask {
    final Wait_Up_Activity activity;
    private String result, url;

    public LoadGoodsTask(Wait_Up_Activity activity2, String url2, Map map) {
        activity = activity2;
        url = url2;
    }

    protected String fetchInBackground(Void params[]) {

        activity.handler.sendEmptyMessage(2);
        if (activity.loadingMore) {
            result = Wait_Up_Activity.httpPost(url, null, "utf-8");
        } else {
            result = Wait_Up_Activity.httpGet(url);
        }
        Log.e("waitup", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A response carrying an "error" key is shown as a toast, saved through LogManager,
            // and then the activity is finished.
            if (jsonObject.has("error")) {
                activity.message = jsonObject.getString("error");
                activity.handler.sendEmptyMessage(3);

                LogManager logManager = new LogManager(activity);
                logManager.saveLog(jsonObject.getString("error"));

                activity.finish();
            } else {
                int resultCode = activity.parseGoodsList(jsonObject);

                // Any code other than 200 from parseGoodsList produces a generic connection
                // message; the list is still rebuilt afterwards.
                if (resultCode != 200) {
                    activity.message = "服务器连接异常！";
                    activity.handler.sendEmptyMessage(3);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON shows a data message, but the raw result is still returned to
            // handleResult.
            activity.message = "数据异常！";
            activity.handler.sendEmptyMessage(3);
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchInBackground(new Void[0]);// 方法适配
    }

    protected void handleResult(String result) {

        if (result.equals("") || result == null) {

        } else {
            // The rebuilt adapter has checkboxes hidden (chk false) and uses
            // LoadTaskSelectionListener for row actions.
            activity.listAdapter = new SaleGoodsAdapter(activity.getApplicationContext(), activity, activity.goodsList, false, "up");

            activity.listAdapter.setSelectionListener(new LoadTaskSelectionListener(this));

            activity.listView.setAdapter(activity.listAdapter);
            activity.listAdapter.notifyDataSetChanged();
        }

        activity.handler.sendEmptyMessage(2);
        // onPostExecute runs on the UI thread, so the refresh indicator can be ended here after
        // either branch.
        activity.refreshList.onRefreshComplete();
        super.onPostExecute(this.result);
    }

    @Override
    protected void onPostExecute(Object obj) {// UI线程
        String result = (String) obj;
        handleResult(result);
    }

}
