/*
 * Volley success callback for the root-category request of Goods_Classification_Activity. After
 * hiding the loading dialog it requires code "200". If datas holds an error, that text goes into
 * currentName, is saved to the log and is posted as message 600. Otherwise catelogyList is parsed
 * into rootCategories and message 200 triggers tab building. Other codes or a missing catelogyList
 * post 500, and JSON that cannot be parsed shows a toast.
 */
package net.galsalin.android.ui.type;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryListResponseListener implements Response.Listener<String> {
	final Goods_Classification_Activity activity;

	CategoryListResponseListener(Goods_Classification_Activity outer) {
		this.activity = outer;
	}

	@Override
	public void onResponse(String response) {
		if (activity.loadingDialog != null) {// 取消对话框
			activity.loadingDialog.dismiss();
		}
		Log.d("TAG", response);
		try {
			JSONObject jsonObject = new JSONObject(response); // 首先将获取的数据转为JSON对象
			if (jsonObject.has("code")) {
				if (jsonObject.optString("code").equals("200")) {
					// When code is 200 but datas is absent, nothing is posted and no toast
					// appears.
					if (jsonObject.has("datas")) {
						JSONObject errorJson = new JSONObject(jsonObject.optString("datas"));
						if (errorJson.has("error")) {
							// currentName must be set before message 600 is sent, because the
							// handler's 600 case toasts that field.
							activity.currentName = errorJson.optString("error");
							activity.handler.sendEmptyMessage(600);
							// 写入日志
							final LogManager logManager = new LogManager(activity);
							logManager.saveLog(activity.currentName);
						} else {
							activity.rootCategories = new ArrayList<HashMap<String, Object>>();
							// 对获取到的json数据进行二次解析
							JSONObject comment_list_json = new JSONObject(jsonObject.optString("datas"));
							if (comment_list_json.has("catelogyList")) {
								activity.rootCategories = activity.parseJsonList(comment_list_json.optString("catelogyList"));
								activity.handler.sendEmptyMessage(200);
							} else {
								activity.handler.sendEmptyMessage(500);
							}
						}
					}
				} else {
					activity.handler.sendEmptyMessage(500);
				}
			} else {
				activity.handler.sendEmptyMessage(500);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity, "数据格式异常！", Toast.LENGTH_SHORT).show();
		}
	}
}
