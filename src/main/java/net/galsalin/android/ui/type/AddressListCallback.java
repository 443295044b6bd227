/*
 * Handles the address-list response for BuyAddressListActivity. On code 200 it parses the JSON's
 * address_list into AddressList items, gives them to the activity's adapter and refreshes it, then
 * separately looks for an error field to toast and save through LogManager. Any other code shows a
 * load-failed toast.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.AddressList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListCallback implements ResponseCallback {
	final BuyAddressListActivity activity;

	AddressListCallback(BuyAddressListActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String json = data.getJson();
			try {
				ArrayList<AddressList> mlist = AddressList.newInstanceList(new JSONObject(json).getString("address_list"));
				activity.adapter.setAddressList(mlist);
				activity.adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A second, independent parse of the same JSON. A missing error key throws
			// JSONException, which is caught here and leaves the list already shown untouched.
			try {
				String error = new JSONObject(json).getString("error");
				if (error != null) {
					Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
					LogManager logManager = new LogManager(activity);
					logManager.saveLog(error);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
