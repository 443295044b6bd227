/*
 * Parses the member center JSON reply and fills the activity's views: avatar, name, points, rank
 * name, four privilege texts, and an activity banner with its title, link and image. The reply is
 * nested as code, then datas, then either error or the member fields. The loading dialog is closed
 * at the end whatever branch ran, including after a JSON error.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求成功监听
 * 
 * 
 */
 class MemberCenterResponseListener implements Response.Listener<String> {
	final Member_Center_Activity activity;

	MemberCenterResponseListener(Member_Center_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// A reply without a code key shows 请求失败, and a code other than "200" shows 暂无数据.
			if (json.has("code")) {
				String code = json.optString("code");
				if (code.equals("200")) {
					// A 200 reply without datas changes no views and only closes the dialog.
					if (json.has("datas")) {
						JSONObject subJson = new JSONObject(json
								.optString("datas"));
						// An error inside datas is shown and saved through LogManager instead of
						// filling the views.
						if (subJson.has("error")) {
							String error = subJson.optString("error");
							Member_Center_Activity.showToast(error);
							LogManager manager = new LogManager(activity);
							manager.saveLog(error);
						} else {
							activity.initViews();
							activity.imageLoader.displayImage(
									subJson.optString("avator").toString(),
									activity.avatarView,
									activity.displayOptions);
							activity.userNameText.setText(subJson.optString(
									"user_name").toString());
							activity.levelText.setText(subJson.optString(
									"point").toString());
							activity.memberLevelNameText.setText(subJson
									.optString("rank_name"));
							// parseStringList has to return at least four entries. Entries 0 to 3
							// go to the member, free, discount and coin privilege texts in that
							// order. A shorter list throws IndexOutOfBoundsException, which the
							// JSONException handler does not catch.
							ArrayList<String> strList = activity
									.parseStringList(subJson
											.optString("rank_rule"));
							activity.privilegeMemberText
									.setText(strList.get(0));
							activity.privilegeFreeText.setText(strList.get(1));
							activity.privilegeDiscountText.setText(strList
									.get(2));
							activity.privilegeCoinText.setText(strList.get(3));
							// activitySection
							JSONObject activitySubJson = new JSONObject(
									subJson.optString("member_activity"));
							// webTitle and webUrl are both kept on the activity, but only the
							// title is shown here.
							activity.webTitle = activitySubJson
									.optString("wap_name");
							activity.webUrl = activitySubJson
									.optString("wap_link");
							activity.activityText.setText(activity.webTitle);
							JSONArray array = new JSONArray(activitySubJson
									.optString("code_info"));
							// Only the first code_info entry's adv_img is displayed. An empty
							// array makes get(0) throw JSONException, which ends in the
							// parse-error toast.
							JSONObject imageJson = (JSONObject) array.get(0);
							activity.imageLoader.displayImage(
									imageJson.optString("adv_img"),
									activity.activityImage,
									activity.displayOptions);
						}
					}
				} else {
					Member_Center_Activity.showToast("暂无数据");
				}
			} else {
				Member_Center_Activity.showToast("请求失败");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Member_Center_Activity.showToast("数据格式或解析异常");
		}
		Log.d("", "response -> " + response);
		// Runs after the try block for every JSON outcome, so the dialog closes on success and on
		// failure.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}
}
