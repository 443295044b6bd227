/*
 * Applies one order-list reply to OrderListActivity. A 200 reply parses order_group_list into
 * OrderGroupList2 groups, appends them and adds one view per held group to orderListLayout. It
 * then adds or removes the "more" view according to hasMore, and toasts and logs any error field.
 * Every path ends by sending an empty message 1 to the activity's static handler.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.model.OrderGroupList2;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class OrderListResponseHandler implements ResponseCallback {

    OrderListResponseHandler(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @SuppressLint("NewApi")
    public void onResponse(ResponseData responseData) {
        if (responseData.getCode() == 200) {
            String json = responseData.getJson();
            // A login flag of 0 clears the stored login key.
            if (responseData.getLogin() == 0) {
                this.activity.appContext.setLoginKey("");
            }
            // On any page other than the first, the held groups are cleared before this page's
            // groups are added.
            if (this.activity.currentPage != 1) {
                this.activity.orderGroups.clear();
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                String orderGroup = jsonObject.getString("order_group_list");
                // The raw list string is compared with the exact text "[]", so an empty list
                // written with spaces goes to the parse branch instead.
                if (orderGroup.equals("[]")) {
                    Toast.makeText(this.activity.getApplication(), "您还没有订单喔，快去选选吧！", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<OrderGroupList2> newInstanceList = OrderGroupList2.newInstanceList(orderGroup);
                    this.activity.orderGroups.addAll(newInstanceList);
                    // The loop walks the whole held list, so with 3 groups it builds and adds
                    // views for indexes 0, 1 and 2.
                    for (int i = 0; i < this.activity.orderGroups.size(); i++) {
                        this.activity.orderListLayout.addView(this.activity.buildOrderView(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!responseData.isHasMore()) {
                this.activity.orderListLayout.removeView(this.activity.moreDataView);
            } else {
                this.activity.orderListLayout.addView(this.activity.moreDataView);
            }
            // The reply is parsed a second time to look for an error field, whether or not the
            // list parse succeeded.
            try {
                JSONObject jsonObject2 = new JSONObject(json);
                if (jsonObject2.has("error")) {
                    String errorStr = jsonObject2.getString("error");
                    Toast.makeText(this.activity, errorStr, Toast.LENGTH_SHORT).show();
                    new LogManager(this.activity).saveLog(errorStr);
                }
                this.activity.orderListLayout.invalidate();
                OrderListActivity.handler.sendEmptyMessage(1);
            } catch (JSONException e2) {
                e2.printStackTrace();
                OrderListActivity.handler.sendEmptyMessage(1);
            }
        } else {
            String errorStr2 = "";
            Toast.makeText(this.activity, errorStr2, Toast.LENGTH_SHORT).show();
            OrderListActivity.handler.sendEmptyMessage(1);
        }
    }

    final OrderListActivity activity;
}
