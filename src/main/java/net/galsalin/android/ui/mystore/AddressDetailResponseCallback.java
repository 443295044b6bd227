/*
 * Fills the address-edit screen from an "address_info" response. The ids and area text go into
 * activity fields that the toggle and save listeners read later, and the remaining values fill the
 * edit boxes. A second, independent parse toasts and logs any "error" string. A non-200 code shows
 * a generic failure toast.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.AddressDetails;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

class AddressDetailResponseCallback implements ResponseCallback{
	final AddressEditActivity activity;

	AddressDetailResponseCallback(AddressEditActivity editActivity){
		activity = editActivity;
		
	}

	public void onResponse(ResponseData responseData) {

		if (responseData.getCode() == 200) {
			String jsonString = responseData.getJson();

			// 解析数据

			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				String list = jsonObj.getString("address_info");
				AddressDetails data = AddressDetails.newInstanceList(list);
				// areaInfo is the fallback text that the edit toggle shows again when the city,
				// area and district fields are all empty.
				activity.addressId = data.getAddress_id();
				activity.cityId = data.getCity_id();
				activity.areaId = data.getArea_id();
				activity.areaInfo = data.getArea_info();

				activity.nameEdit.setText(data.getTrue_name());
				activity.areaInfoView.setText(data.getArea_info());
				activity.mobileEdit.setText(data.getMob_phone());
				activity.telEdit.setText(data.getTel_phone());
				activity.addressEdit.setText(data.getAddress());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 错误提示信息
			try {
				// The body is parsed again so this check still runs when "address_info" was absent
				// and the first block threw.
				JSONObject jsonObj = new JSONObject(jsonString);
				String error = jsonObj.getString("error");
				if (error != null) {
					ToastUtils.showToast(activity, error);
					Log.e("error", error);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {

			ToastUtils.showToast(activity, "数据加载失败，请稍后重试");
		}
	}
}
