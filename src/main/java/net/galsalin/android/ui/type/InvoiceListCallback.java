/*
 * Loads the saved invoices from the invoice_list field of a successful response into the invoice
 * list adapter and redraws it. On a non-200 code the activity's handler gets message 1, a
 * load-failure toast is shown and the purchase screen is finished.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.model.InvoiceList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class InvoiceListCallback implements ResponseCallback {
    final  BuyStep1Activity activity;

    InvoiceListCallback(BuyStep1Activity buyStep1Activity) {activity = buyStep1Activity;}

    @Override
    public void onResponse(ResponseData responseData) {
        if (responseData.getCode() == 200) {
            String json = responseData.getJson();
            try {
                JSONObject obj = new JSONObject(json);
                // A missing invoice_list key or bad JSON throws into the catch, which only logs,
                // so the adapter keeps its earlier list.
                String invoice_list = obj.getString("invoice_list");
                ArrayList<InvoiceList> list = InvoiceList.newInstanceList(invoice_list);
                activity.invoiceListAdapter.setInvoiceList(list);
                activity.invoiceListAdapter.notifyDataSetChanged();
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
