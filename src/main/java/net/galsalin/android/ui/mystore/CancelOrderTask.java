/*
 * Runnable that calls Cancel_order_Activity.confirmRefund, parses the JSON reply and reports the
 * outcome to the activity's handler as a message code. A datas value of 0 sends 2 and a value of 1
 * sends 3. An error object sends 600 after its text is stored in errorMessage. A null result, a
 * missing or non-200 code, or unparseable JSON sends 500.
 */
package net.galsalin.android.ui.mystore;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderTask implements Runnable {

    final Cancel_order_Activity cancelActivity;

    CancelOrderTask(Cancel_order_Activity act) {
        cancelActivity = act;
    }

    @Override
    public void run() {
        try {
            // confirmRefund is called directly, so its work runs on whichever thread runs this
            // task.
            String result = cancelActivity.confirmRefund();
            if (result == null) {
                cancelActivity.handler.sendEmptyMessage(500);
                return;
            }

            JSONObject resDate = new JSONObject(result);
            if (resDate.has("code")) {
                String code = resDate.optString("code");
                if (code.equals("200")) {

                    String resDat = resDate.optString("datas");

                    // short values are plain status codes, longer ones are a JSON object
                    if (resDat.length() <= 3) {
                        // A short datas value other than 0 or 1, such as an empty string, matches
                        // neither check and sends no message.
                        if (resDat.equals("0")) {
                            cancelActivity.handler.sendEmptyMessage(2);
                        }
                        if (resDat.equals("1")) {
                            cancelActivity.handler.sendEmptyMessage(3);
                        }
                    } else {
                        JSONObject resData = new JSONObject(resDate.optString("datas"));
                        // A longer datas object without an error key also sends no message, so the
                        // handler hears nothing.
                        if (resData.has("error")) {
                            cancelActivity.errorMessage = resData.optString("error");
                            cancelActivity.handler.sendEmptyMessage(600);
                        }
                    }
                } else {
                    cancelActivity.handler.sendEmptyMessage(500);
                }
            } else {
                cancelActivity.handler.sendEmptyMessage(500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cancelActivity.handler.sendEmptyMessage(500);
        }
    }
}
