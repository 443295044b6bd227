/*
 * Background task that sends the new shipping fee taken from the activity's params. The worker
 * step shows the loading dialog through message 2 and posts the form. It then either reports an
 * error reply, logging it and finishing the activity, or lets handleResponse process the reply;
 * failures set successMessage and send code 3 for a toast. The main-thread step then hides the
 * dialog.
 */
package net.galsalin.android.sale;

import android.os.AsyncTask;
import android.util.Log;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class FreightFeeTask extends AsyncTask<Void, Void, String> {
    private String response;
    final Sale_Change_Freight_Activity activity;

    FreightFeeTask(final Sale_Change_Freight_Activity sale_Change_Freight_Activity) {
        this.activity = sale_Change_Freight_Activity;
    }

    protected String requestFee(final Void... params) {
        Sale_Change_Freight_Activity.handler.sendEmptyMessage(2);
        final String url = "http://www.mall.example/sale/v1/index.php?act=store_order&op=modify_fee";
        final String charset = "utf-8";
        this.response = Sale_Change_Freight_Activity.postForm(url, this.activity.params, charset);
        Log.e("freight", this.response);
        try {
            final JSONObject json = new JSONObject(this.response);
            // This matches the word anywhere in the raw reply text. If the reply has no error key,
            // getString throws, and the catch below shows the connection-error toast.
            if (this.response.toString().contains("error")) {
                this.activity.successMessage = json.getString("error");
                Sale_Change_Freight_Activity.handler.sendEmptyMessage(3);
                new LogManager(this.activity).saveLog(json.getString("error"));
                this.activity.finish();
            } else {
                final int code = activity.handleResponse(json);
                // Only a 200 code from handleResponse returns without a toast.
                if (code == 200) return this.response;
                this.activity.successMessage = "服务器连接异常！";
                Sale_Change_Freight_Activity.handler.sendEmptyMessage(3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.successMessage = "服务器连接异常！";
            Sale_Change_Freight_Activity.handler.sendEmptyMessage(3);
        }
        return this.response;
    }

    protected void showFreightResult(final String result) {
        if (!result.equals("") && result != null) {
        }
        Sale_Change_Freight_Activity.handler.sendEmptyMessage(1);
        super.onPostExecute(this.response);
    }

    protected String doInBackground(Void... params) {
        return this.requestFee(params);
    }

    protected void onPostExecute(String result) {
        this.showFreightResult(result);
    }
}
