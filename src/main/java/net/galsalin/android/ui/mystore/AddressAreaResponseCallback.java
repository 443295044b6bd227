/*
 * Handles the area-list response for the address-add screen. On code 200 it parses "area_list"
 * into CityList items, passes them to the activity's addressHelper and refreshes it. It then
 * checks the same JSON for an "error" message, which it toasts and logs. Any other code shows a
 * generic load-failure toast.
 */
package net.galsalin.android.ui.mystore;

import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.CityList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class AddressAreaResponseCallback implements ResponseCallback{
	final AddressAddActivity activity;
	AddressAreaResponseCallback(AddressAddActivity addActivity){
		activity = addActivity;
		
	}

	public void onResponse(ResponseData responseData) {

		if (responseData.getCode() == 200) {
			String jsonString = responseData.getJson();
			// 参数保存
			ArrayList<CityList> dataList = null;
			// A parse failure here is only printed, so the helper keeps whatever list it held
			// before.
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				String list = jsonObj.getString("area_list");
				dataList = CityList.newInstanceList(list);
				activity.addressHelper.setAreaList(dataList);
				activity.addressHelper.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 错误提示信息
			try {
				// The body is parsed again so that a missing "area_list" does not skip the error
				// check; a body without "error" throws, and the exception is only printed.
				JSONObject jsonObj = new JSONObject(jsonString);
				String error = jsonObj.getString("error");
				if (error != null) {

					Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
					new LogManager(activity).saveLog(error);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
