/*
 * Fills AddressListActivity's adapter from the address_list array of a 200 reply. Then, in a
 * separate pass, it toasts and logs the body's error field. A non-200 code only shows a
 * load-failed toast.
 */
package net.galsalin.android.ui.mystore;

import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.model.AddressList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListResponseCallback implements ResponseCallback {

	/**
	 * Reference to the parent Activity
	 */
	final AddressListActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	AddressListResponseCallback(AddressListActivity activity) { this.activity = activity; }

	@Override
	public void onResponse(ResponseData data) {

		if (data.getCode() == 200) {

			String json = data.getJson();

			// A login flag of 0 from the server clears the app's stored login key, and the list is
			// still parsed afterwards.
			if (data.getLogin() == 0) { this.activity.app.setLoginKey(""); }

			try {

				// 解析数据
				JSONObject jsonObject = new JSONObject(json);
				String listJson = jsonObject.getString("address_list");
				ArrayList<AddressList> addressList = AddressList.newInstanceList(listJson);

				// 更新适配器数据
				this.activity.addressListAdapter.setAddressList(addressList);
				// Setting the new list and then notifying redraws the whole list with the fresh
				// addresses.
				this.activity.addressListAdapter.notifyDataSetChanged();

			} catch (JSONException e) { e.printStackTrace(); }

			// This is a separate try block, so a body lacking address_list still gets its error
			// shown, and a body lacking error still fills the list above.
			try {

				JSONObject jsonObject = new JSONObject(json);
				String error = jsonObject.getString("error");

				// 解析提示信息
				if (error != null) {
					Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
					new LogManager(this.activity).saveLog(error);
				}

			} catch (JSONException e) { e.printStackTrace(); }

		} else {
			Toast.makeText(this.activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}

	}

}
