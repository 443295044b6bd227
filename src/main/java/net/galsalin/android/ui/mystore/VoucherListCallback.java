/*
 * Builds the voucher list for the exchange screen from the "new_voucher" reply and installs a new
 * adapter for it. Every path sends the screen's handler a message that closes the loading dialog:
 * 5 after a server error and 1 otherwise.
 */
package net.galsalin.android.ui.mystore;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONArray;
import org.json.JSONObject;

class VoucherListCallback implements ResponseCallback {
	final ExchangeActivity activity;
	VoucherListCallback(ExchangeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String mJson = data.getJson();
			try {
				// dataList is replaced before parsing, so even an error reply leaves the activity
				// holding a new empty list.
				activity.dataList = new ArrayList<HashMap<String, String>>();
				JSONObject temp = new JSONObject(mJson);
				if (temp.has("error")) {
					String error = temp.optString("error");
					Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
					new LogManager(activity).saveLog(error);
					activity.uiHandler.sendEmptyMessage(5);
				} else {
					String datas = temp.getString("new_voucher");
					/* 将JSON数据转化为JSONArray */
					JSONArray jsonArray = new JSONArray(datas);

					if (jsonArray.length() == 0) {
						activity.uiHandler.sendEmptyMessage(1);
						Toast.makeText(activity, "暂时没有可兑换的券哦~", Toast.LENGTH_SHORT).show();
					} else {
						/* 转化成java可操作的Map集合 */
						for (int i = 0; i < jsonArray.length(); i++) {
							// Each voucher is copied into a map with renamed keys. For example,
							// voucher_t_id becomes voucher_price_id, the key ExchangeClickListener
							// sends when a row is tapped.
							JSONObject obj = (JSONObject) jsonArray.get(i);
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("voucher_price_id", obj.getString("voucher_t_id"));
							map.put("voucher_price_describe", obj.getString("voucher_t_desc"));
							map.put("voucher_price", obj.getString("voucher_t_price"));
							map.put("voucher_defaultpoints", obj.getString("voucher_t_points"));
							map.put("voucher_t_end_date", obj.getString("voucher_t_end_date"));
							activity.dataList.add(map);
						}
						/* 添加数据至适配器 */
						activity.listAdapter = new VoucherAdapter2(activity, activity.dataList, activity.app.getLoginKey());
						/* 渲染列表 */
						activity.pointsListView.setAdapter(activity.listAdapter);
						activity.listAdapter.notifyDataSetChanged();
						activity.uiHandler.sendEmptyMessage(1);
					}
				}
			} catch (Exception e) {
				activity.uiHandler.sendEmptyMessage(1);
				e.printStackTrace();
			}
		} else {
			activity.uiHandler.sendEmptyMessage(1);
		}
		
	}
}
