/*
 * Stores the inv_id field of a successful response as the activity's invoiceId. A non-200 code
 * sends message 1 to the handler, toasts a load failure and finishes the activity, while
 * unparsable JSON leaves invoiceId unchanged.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class InvoiceIdCallback implements ResponseCallback {
    final BuyStep1Activity activity;

    InvoiceIdCallback(BuyStep1Activity buyStep1Activity) {activity = buyStep1Activity;}

    @Override
    public void onResponse(ResponseData responseData) {
        if (responseData.getCode() == 200) {
            String json = responseData.getJson();
            try {
                JSONObject obj = new JSONObject(json);
                // getString throws when inv_id is absent, so that case also ends in the logging
                // catch.
                String invoice_id = obj.getString("inv_id");
                activity.invoiceId = invoice_id;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.handler.sendEmptyMessage(1);
            Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
