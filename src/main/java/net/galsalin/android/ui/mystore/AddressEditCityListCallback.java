/*
 * Turns a 200 reply into the area list held by AddressEditActivity's list adapter. It then makes a
 * second, separate pass over the same body to toast and log any error field. A non-200 code only
 * shows a load-failed toast.
 */
package net.galsalin.android.ui.mystore;

import java.util.ArrayList;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.model.CityList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class AddressEditCityListCallback implements ResponseCallback {

	/**
	 * Reference to the parent Activity
	 */
	final AddressEditActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	AddressEditCityListCallback(AddressEditActivity activity) { this.activity = activity; }

	@Override
	public void onResponse(ResponseData data) {

		if (data.getCode() == 200) {

			String json = data.getJson();

			try {

				// 解析数据
				JSONObject jsonObject = new JSONObject(json);
				String listJson = jsonObject.getString("area_list");
				ArrayList<CityList> areaList = CityList.newInstanceList(listJson);

				// 更新适配器数据
				this.activity.listAdapter.setAreaList(areaList);
				// The adapter's views keep showing the old areas until notifyDataSetChanged is
				// called after the list is swapped.
				this.activity.listAdapter.notifyDataSetChanged();

			} catch (JSONException e) { e.printStackTrace(); }

			// This check has its own try block, so a body without area_list still reaches it, and
			// a parse failure above does not skip it.
			try {

				JSONObject jsonObject = new JSONObject(json);
				String error = jsonObject.getString("error");

				// 解析提示信息
				if (error != null) {
					ToastUtils.showToast(this.activity, error);
					new LogManager(this.activity).saveLog(error);
				}

			} catch (JSONException e) { e.printStackTrace(); }

		} else {
			ToastUtils.showToast(this.activity, "数据加载失败，请稍后重试");
		}

	}

}
