package net.galsalin.android.sale;

import android.os.AsyncTask;
import android.util.Log;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads order details from the server in the background.
 */
class OrderDetailsLoadTask extends AsyncTask<Void, Void, String> {
    final Sale_OrderDetails_Activity activity;
    private String result;

    OrderDetailsLoadTask(Sale_OrderDetails_Activity a) {
        activity = a;
    }

    @Override
    protected String doInBackground(Void... params) {
        Sale_OrderDetails_Activity.uiHandler.sendEmptyMessage(2);

        // Set up the order details URL with the connection parameters.
        String url = "http://www.shop.example/sale/v1/index.php?act=store_order&op=show_order"
                + "&key=" + activity.app.getLoginKey() + "&order_id=" + activity.orderId;

        // Retrieve order details from the the URL; process the JSON result data.
        result = Sale_OrderDetails_Activity.fetchUrl(url);

        try {
            // Build the JSON object of details.
            JSONObject resultObj = new JSONObject(result);

            // Handle any errors reported by the server, otherwise parse the details data.
            if (resultObj.has("error")) {
                activity.placeholder = resultObj.getString("error");
                Sale_OrderDetails_Activity.uiHandler.sendEmptyMessage(3);
                LogManager logManager = new LogManager(activity);
                logManager.saveLog(resultObj.getString("error"));
                activity.finish();
            } else if (activity.parseOrderDetails(resultObj) != 200) {
                activity.placeholder = "服务器连接异常！";
                Sale_OrderDetails_Activity.uiHandler.sendEmptyMessage(3);
                Sale_OrderDetails_Activity.uiHandler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.placeholder = "数据异常！";
            Sale_OrderDetails_Activity.uiHandler.sendEmptyMessage(3);
            Sale_OrderDetails_Activity.uiHandler.sendEmptyMessage(1);
        }
        return result;
    }

    protected void showDetails(String result) {
        Log.e("TAG", "" + result);
        super.onPostExecute(this.result);
    }

    @Override
    protected void onPostExecute(String result) {
        showDetails(result);
    }
}
