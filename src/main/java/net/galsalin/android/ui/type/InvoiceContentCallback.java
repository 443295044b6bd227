/*
 * Fills the invoice content adapter from the invoice_content_list field of a successful response
 * and redraws the content picker list. Any non-200 code sends message 1 to the activity handler,
 * shows a load-failure toast and closes the purchase screen.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.model.InvoiceContextList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票内容回调
 */
class InvoiceContentCallback implements ResponseCallback {
    final BuyStep1Activity activity;

    InvoiceContentCallback(BuyStep1Activity buyStep1Activity) {activity = buyStep1Activity;}

    @Override
    public void onResponse(ResponseData responseData) {
        if (responseData.getCode() == 200) {
            String json = responseData.getJson();
            try {
                JSONObject obj = new JSONObject(json);
                String invoiceContentList = obj.getString("invoice_content_list");
                ArrayList<InvoiceContextList> lists = InvoiceContextList.newInstanceList(invoiceContentList);
                activity.invoiceContentAdapter.setContentList(lists);
                activity.invoiceContentAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A malformed body or missing key is only logged, leaving the adapter's previous
                // contents in place.
                e.printStackTrace();
            }
        } else {
            activity.handler.sendEmptyMessage(1);
            Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
