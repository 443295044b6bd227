/*
 * Handles the order submission response for the step-one purchase screen. A non-200 code toasts a
 * server failure; a body containing the text error is parsed for its error message, which is saved
 * through LogManager and toasted; anything else opens the order list for the activity's shopId and
 * closes this screen. Every path sends message 1 to the activity handler.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;
import net.galsalin.android.ui.mystore.OrderListActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class OrderSubmitCallback implements ResponseCallback {
    final BuyStep1Activity activity;

    OrderSubmitCallback(BuyStep1Activity buyStep1Activity) {activity = buyStep1Activity;}

    @Override
    public void onResponse(ResponseData responseData) {
        if (responseData.getCode() != 200) {
            Toast.makeText(activity, "请求服务器失败，请稍后重试！", Toast.LENGTH_SHORT).show();
            activity.handler.sendEmptyMessage(1);

        }
        else if (responseData.getJson().contains("error")) {
            JSONTokener jsontokener = new JSONTokener(responseData.getJson());
            // msg starts empty, so when parsing fails nothing is logged and the toast shows empty
            // text.
            String msg = "";
            try {
                JSONObject obj = (JSONObject) jsontokener.nextValue();
                msg = obj.getString("error");
                new LogManager(activity).saveLog(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.handler.sendEmptyMessage(1);
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, OrderListActivity.class);
            intent.putExtra("shopid", activity.shopId);
            activity.startActivity(intent);
            activity.finish();
            activity.handler.sendEmptyMessage(1);

        }
    }
}
