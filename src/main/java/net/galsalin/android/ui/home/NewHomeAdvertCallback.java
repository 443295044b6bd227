/*
 * Handles the home advert response: on code 200 it parses the top_adv_list string into AdvertList
 * items and hands a non-empty list to setupBanner. Whatever the outcome, it then sends message 1
 * to the activity's handler, which in NewHomeHandler dismisses the loading dialog.
 */
package net.galsalin.android.ui.home;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.model.AdvertList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class NewHomeAdvertCallback implements ResponseCallback {
	final NewHomeActivity activity;

	NewHomeAdvertCallback(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData responseData) {
		if (responseData.getCode() == 200) {
			String json = responseData.getJson();
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(json);

				// getString throws JSONException when the key is absent, which skips the banner
				// but still reaches the message below.
				String adv = jsonObj.getString("top_adv_list");
				Log.e("adv_list", adv);
				ArrayList<AdvertList> advertList = AdvertList
						.newInstanceList(adv);
				// A null or empty list leaves the banner as it was.
				if (advertList != null && advertList.size() > 0) {
					activity.setupBanner(advertList);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			activity.handler.sendEmptyMessage(1);
		} else {
			Toast.makeText(activity, "数据加载失败，请稍后重试",
					Toast.LENGTH_SHORT).show();
			activity.handler.sendEmptyMessage(1);
		}
	}
}
