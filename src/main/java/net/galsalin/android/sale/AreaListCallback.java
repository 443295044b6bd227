/*
 * Handles the server reply to an area-list request for the address editing screen. On code 200 it
 * parses the "area_list" value into the activity's shared area adapter and refreshes it, then
 * checks the same body a second time for an "error" field to show and log. Any other code shows a
 * generic load-failure toast.
 */
package net.galsalin.android.sale;

import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.model.CityList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class AreaListCallback implements ResponseCallback {

    final Sale_EditAddress_Activity activity;

    AreaListCallback(Sale_EditAddress_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseData data) {
        if(data.getCode() == 200){
            String result = data.getJson();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // All three picker dialogs use this same adapter, so whichever dialog is open
                // shows the list parsed here.
                ArrayList<CityList> areaList = CityList.newInstanceList(jsonObject.getString("area_list"));
                activity.areaAdapter.setAreaList(areaList);
                activity.areaAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The body is parsed again in a separate try, so a missing "area_list" key does not
            // skip the error check. When "error" is absent, getString throws and the catch
            // swallows it, so the toast and the log entry only happen when the key exists.
            try {
                JSONObject jsonObject = new JSONObject(result);
                String error = jsonObject.getString("error");
                if (error != null) {
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    LogManager logManager = new LogManager(activity);
                    logManager.saveLog(error);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
