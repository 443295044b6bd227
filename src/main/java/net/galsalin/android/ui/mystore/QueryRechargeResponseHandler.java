/*
 * Takes a query response for QueryRecharge, turns the chongzhi_order_list JSON array into a list
 * of string maps, installs a fresh QueryRechargeAdapter and switches between the list and the
 * empty layout. Every path sends message 1 to QueryRecharge.handler so its progress dialog closes,
 * including a non-200 code, an unexpected result value and a parse failure.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONArray;
import org.json.JSONObject;

class QueryRechargeResponseHandler implements ResponseCallback {

	final QueryRecharge queryRecharge;

	QueryRechargeResponseHandler(QueryRecharge recharge) {
		this.queryRecharge = recharge;
	}

	@Override
	public void onResponse(ResponseData ro) {

		if (ro.getCode() == 200) {
			String json = ro.getJson();
			// isLoading is set before any parsing, so NextPageClickListener2 follows the has-more
			// flag even when parsing later fails.
			queryRecharge.isLoading = ro.isHasMore();

			try {
				// records is replaced rather than appended to, so each page shows only its own
				// rows.
				queryRecharge.records = new ArrayList<HashMap<String, String>>();
				JSONObject obj = new JSONObject(json);

				// A result of "0" shows the empty layout and hides the list. Any result other than
				// "0" or "1" only closes the dialog.
				if (obj.getString("result").equals("0")) { 

					queryRecharge.emptyLayout.setVisibility(View.VISIBLE);
					queryRecharge.scrollView.setVisibility(View.GONE);
					queryRecharge.handler.sendEmptyMessage(1); // 发消息给handler来关闭加载中对话框
				} else if (obj.getString("result").equals("1")) {

					// The list arrives as a string field and is parsed again as a JSONArray. A
					// missing key in any item throws and ends in the catch below, which leaves the
					// earlier adapter in place.
					String listString = obj.getString("chongzhi_order_list");

					JSONArray listArray = new JSONArray(listString);

					for (int i = 0; i < listArray.length(); i++) {

						HashMap<String, String> map = new HashMap<String, String>();

						JSONObject item = (JSONObject) listArray.get(i);

						map.put("add_time", item.getString("add_time"));
						map.put("mobile_number", item.getString("mobile_number"));
						map.put("recharge_amount",
								item.getString("recharge_amount"));
						map.put("order_amount",
								item.getString("order_amount"));
						map.put("pay_sn",item.getString("pay_sn"));
						map.put("payment_state_name",
								item.getString("payment_state_name"));
						map.put("recharge_state",
								item.getString("recharge_state"));
						map.put("payment_state",
								item.getString("payment_state"));
						map.put("recharge_amount_name",
								item.getString("recharge_amount_name"));

						queryRecharge.records.add(map);

					}

					queryRecharge.adapter = new QueryRechargeAdapter(queryRecharge,
							queryRecharge.records);

					queryRecharge.listView.setAdapter(queryRecharge.adapter);

					queryRecharge.adapter.notifyDataSetChanged();

					queryRecharge.emptyLayout.setVisibility(View.GONE);
					queryRecharge.scrollView.setVisibility(View.VISIBLE);

					queryRecharge.handler.sendEmptyMessage(1); // 发消息给handler来关闭加载中对话框
				} else {
					queryRecharge.handler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				queryRecharge.handler.sendEmptyMessage(1);
				Toast.makeText(queryRecharge, "网络状态不太好，请您休息一会儿再来！", 
						Toast.LENGTH_SHORT).show();

			}
		} else {
			queryRecharge.handler.sendEmptyMessage(1);
		}

	}

}
