/*
 * Volley success callback for the sub-category request of Goods_Classification_Activity. It hides
 * the loading dialog, then expects a catalogBranch object whose code is "0". Its data array is
 * parsed into subCategories, and message 800 goes to the handler, which builds the second-level
 * views. A missing key or any other code posts 500, and JSON that cannot be parsed shows a
 * format-error toast.
 */
package net.galsalin.android.ui.type;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CatalogResponseListener implements Response.Listener<String> {
	final Goods_Classification_Activity activity;

	CatalogResponseListener(Goods_Classification_Activity outer) {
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

			if (jsonObject.has("catalogBranch")) {
				JSONObject catalogBranch = new JSONObject(jsonObject.optString("catalogBranch"));
				if (catalogBranch.has("code")) {
					if (catalogBranch.optString("code").equals("0")) {
						// categoryNames must start empty here because the handler's 800 case
						// appends to it.
						activity.categoryNames = new ArrayList<String>();
						activity.subCategories = new ArrayList<HashMap<String, Object>>();
						// 对获取到的json数据进行二次解析
						activity.subCategories = activity.parseJsonList(catalogBranch.optString("data"));
						activity.handler.sendEmptyMessage(800);
					} else {
						activity.handler.sendEmptyMessage(500);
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
