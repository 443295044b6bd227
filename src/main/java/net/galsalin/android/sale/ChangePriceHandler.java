/*
 * Handler for the price change screen. Codes 1 and 2 show and dismiss the static progress dialog
 * when it exists. Code 3 posts the form to the server on a new thread. Unlike the advert handler,
 * this one parses the reply and hands it to handleSaveResult on that worker thread rather than
 * posting it back.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePriceHandler extends Handler {
    final Sale_ChangePrice_Activity activity;

    ChangePriceHandler(final Sale_ChangePrice_Activity sale_ChangePrice_Activity) {
        activity = sale_ChangePrice_Activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (Sale_ChangePrice_Activity.progressDialog != null) Sale_ChangePrice_Activity.progressDialog.show();
                break;

            case 2:
                if (Sale_ChangePrice_Activity.progressDialog != null) Sale_ChangePrice_Activity.progressDialog.dismiss();
                break;

            case 3:
                final String url = "http://www.mall.example/sale/v1/index.php?act=goods_online&op=change_price_storageAction2&key="
                        + activity.app.getLoginKey();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                // A reply that is not valid JSON is only printed, and handleSaveResult is not
                // called.
                final String result = activity.postWithParams(url);
                try {
                    final JSONObject json = new JSONObject(result);
                    activity.handleSaveResult(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                    }
                }).start();
                break;

            default:
                break;
        }
    }
}
