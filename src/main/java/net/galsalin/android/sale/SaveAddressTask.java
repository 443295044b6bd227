/*
 * Sends the address form off the main thread and reports the outcome through the activity's static
 * handler. When canSubmit is true it issues a GET on the URL; otherwise it posts
 * activity.formParams as UTF-8 form data. A server "error" is toasted, logged and broadcast, and
 * it ends the activity. Otherwise parseResponse decides the outcome, and both a non-200 status and
 * bad JSON end in message 3.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import net.galsalin.android.ui.more.LogManager;

class SaveAddressTask extends AsyncTask<Void, Void, String> {

    final Sale_EditAddress_Activity activity;

    private String url, result;

    public SaveAddressTask(Sale_EditAddress_Activity activity, String url){
        this.activity = activity;
        this.url = url;
    }

    protected String fetchInBackground(Void... unused) {
        // Message 2 shows the loading dialog. It is sent from the background thread, so it goes
        // through the Handler instead of touching the dialog directly.
        Sale_EditAddress_Activity.handler.sendEmptyMessage(2);
        if(activity.canSubmit){
            result = Sale_EditAddress_Activity.httpGet(url);
        }else{
            result = Sale_EditAddress_Activity.postForm(url, activity.formParams, "utf-8");
        }

        Log.e("RESULT", result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("error")) {
                // successMsg is set before message 3 is queued; the handler's case 3 then calls
                // the activity's showToast.
                activity.successMsg = jsonObject.getString("error");
                Sale_EditAddress_Activity.handler.sendEmptyMessage(3);
                LogManager logManager = new LogManager(activity);
                logManager.saveLog(jsonObject.getString("error"));
                // An Intent with a fixed action string is broadcast before the activity finishes,
                // so registered receivers are told about the failure.
                Intent intent = new Intent("www.selrozo.net");
                activity.sendBroadcast(intent);
                activity.finish();
            } else {
                // parseResponse returns a status; only 200 counts as success, and any other value
                // shows a generic connection-error text.
                if (activity.parseResponse(jsonObject) != 200) {
                    activity.successMsg = "服务器连接异常！";
                    Sale_EditAddress_Activity.handler.sendEmptyMessage(3);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.successMsg = "数据异常！";
            Sale_EditAddress_Activity.handler.sendEmptyMessage(3);
        }

        return result;
    }

    protected void showResult(String response) {
        if (!response.equals("") && response != null) {

        }

        // Message 1 is sent whatever happened, so the loading dialog shown at the start is always
        // hidden.
        Sale_EditAddress_Activity.handler.sendEmptyMessage(1);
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
