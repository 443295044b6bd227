/*
 * Parses the membership rules reply into the activity. On success it stores doc_title in
 * rulesContent and doc_content in rulesHtml, then calls initViews. The loading dialog is dismissed
 * before any parsing, so it closes whatever the reply holds.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求成功监听
 * 
 * 
 */
class MembershipRulesResponseListener implements Response.Listener<String> {
	final Membership_rules_Activity activity;

	MembershipRulesResponseListener(Membership_rules_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		Log.d("TAG", response);
		// 数据解析
		try {

			JSONObject json = new JSONObject(response);

			if (json.has("code")) {
				String code = json.optString("code");

				if (code.equals("200")) {
					// datas is read without a has check. A missing datas makes optString return
					// "", and new JSONObject("") throws, which ends in the format-error toast.
					JSONObject subJson = new JSONObject(json.optString("datas"));

					if (subJson.has("error")) {
						// The error text is stored in pageTitle as well as being shown and logged.
						activity.pageTitle = subJson.optString("error");
						Toast.makeText(activity, activity.pageTitle,
								Toast.LENGTH_SHORT).show();
						// 保存错误日志
						LogManager manager = new LogManager(activity);
						manager.saveLog(activity.pageTitle);
					} else {
						activity.rulesContent = subJson.optString("doc_title");
						activity.rulesHtml = subJson.optString("doc_content");
						// initViews is called only after both rulesContent and rulesHtml have been
						// set.
						activity.initViews();
					}
				} else {
					Toast.makeText(activity, "数据加载失败，请稍后再试！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast
						.makeText(activity, "数据加载失败，请稍后再试！",
								Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity, "数据格式异常,请重试！", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
