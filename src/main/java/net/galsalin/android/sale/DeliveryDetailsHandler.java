/*
 * Dispatches messages for the sale details screen by their what code. Codes 1 and 2 show and hide
 * the class-level progress dialog. Codes 3 and 4 build a goods_online request carrying the login
 * key and the goods_commonid from the activity's goodsInfo, fetch it with httpGet and pass the
 * parsed JSON to the activity's handleResponse. The two request cases differ only in the op
 * parameter, and any other code is ignored.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class DeliveryDetailsHandler extends Handler {

    final Sale_Details_Activity activity;

    DeliveryDetailsHandler(Sale_Details_Activity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        String url, result;
        JSONObject response;
        switch(msg.what){
            case 1:
                // The progress dialog is static on the activity and may not exist yet, so every
                // use here is guarded by a null check.
                if (Sale_Details_Activity.progressDialog != null) Sale_Details_Activity.progressDialog.show();
                break;
            case 2:
                if (Sale_Details_Activity.progressDialog != null) Sale_Details_Activity.progressDialog.dismiss();
                break;
            case 3:
                url = "http://www.shop.example/sale/v1/index.php?act=goods_online&op=drop_goods&key=" + activity.app.getLoginKey()
                        + "&commonid=" + activity.goodsInfo.get("goods_commonid");
                result = Sale_Details_Activity.httpGet(url);
                try{
                    response = new JSONObject(result);
                    activity.handleResponse(response);
                }catch(JSONException e){
                    e.printStackTrace();
                    if (Sale_Details_Activity.progressDialog != null) Sale_Details_Activity.progressDialog.dismiss();
                    Toast.makeText(activity, "服务器连接异常！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                url = "http://www.shop.example/sale/v1/index.php?act=goods_online&op=clear_cache&key=" + activity.app.getLoginKey()
                        + "&commonid=" + activity.goodsInfo.get("goods_commonid");
                result = Sale_Details_Activity.httpGet(url);
                try{
                    response = new JSONObject(result);
                    activity.handleResponse(response);
                }catch(JSONException e){
                    e.printStackTrace();
                    if (Sale_Details_Activity.progressDialog != null) Sale_Details_Activity.progressDialog.dismiss();
                    Toast.makeText(activity, "服务器连接异常！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
