/*
 * Handles the advert response for HomeActivity. On code 200 it parses adv_list into AdvertList
 * items and hands a non-empty list to initAdvPager. Any other code shows a load failure toast.
 */
package net.galsalin.android.ui.home;

import android.widget.Toast;

import java.util.ArrayList;

import net.galsalin.android.model.AdvertList;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AdvertResponseListener implements ResponseCallback {
	/**
	 * 构造函数
	 */
	AdvertResponseListener(HomeActivity activity) {
		this.activity = activity;
	}

	final HomeActivity activity;

	/**
	 * 实现 ResponseCallback
	 */
	@Override
	public void onResponse(ResponseData data) {
		if(data.getCode() == 200){
			String json = data.getJson();
			try {
				JSONObject dataJson = new JSONObject(json);
				String bannerJson = dataJson.getString("adv_list");
				ArrayList<AdvertList> banner = AdvertList.newInstanceList(bannerJson);
				if(banner != null && banner.size() > 0) {
					activity.initAdvPager(banner);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Message 1 is sent after success, after a JSONException and after a non-200 code
			// alike. An empty or null list only skips initAdvPager.
			activity.dataHandler.sendEmptyMessage(1);
		}else{
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			activity.dataHandler.sendEmptyMessage(1);
		}
	}
}
