/*
 * Callback for the evaluation list request. On code 200 it rebuilds activity.evaluations from the
 * JSON, one map per goods entry, and installs a new EvaluationAdapter on the list. Every path ends
 * by sending message 1 to the handler, which dismisses the progress dialog.
 */
package net.galsalin.android.ui.mystore;

import java.util.ArrayList;
import java.util.HashMap;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class EvaluationResponseListener implements ResponseCallback {
	final EvaluationActivity activity;

	EvaluationResponseListener(final EvaluationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only a 200 response changes the list; hasMore is taken before parsing, so it holds even when
	 * the parsing below fails.
	 */
	@Override
	public void onResponse(ResponseData responseData) {
		if (responseData.getCode() == 200) {
			String jsonStr = responseData.getJson();
			activity.hasMore = responseData.isHasMore();
			try {
				JSONObject jsonObject;
				JSONArray jsonArray;

				// The list is replaced rather than appended to, so each page shows only its own
				// items.
				activity.evaluations = new ArrayList<HashMap<String, String>>();

				jsonObject = new JSONObject(jsonStr);
				// The branch is chosen with contains on the raw text before the key is read, so
				// the key text appearing anywhere in the body enters it, and getString then throws
				// if the key itself is absent.
				if (jsonStr.contains("order_info")) {
					String string = jsonObject.getString("order_info");
					JSONObject jsonObject2 = new JSONObject(string);

					JSONArray jsonArray2 = new JSONArray(jsonObject2
							.getString("goods"));
					// Single-order form: order_info.goods is an array of goods objects, and each
					// one becomes one map.
					for (int m = 0; m < jsonArray2.length(); m++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject jsonObject2022 = (JSONObject) jsonArray2
								.get(m);
						map.put("order_id", jsonObject2022.getString("order_id"));
						map.put("goods_name",
								jsonObject2022.getString("goods_name"));
						map.put("goods_id",
								jsonObject2022.getString("goods_id"));
						map.put("goods_image",
								jsonObject2022.getString("goods_image"));
						map.put("goods_is_evaluate",
								jsonObject2022.getString("goods_is_evaluate"));
						// The review fields are copied only when goods_is_evaluate is "1". For "0"
						// the map has no geval keys, and the listeners that read them get null.
						if (jsonObject2022.getString("goods_is_evaluate")
								.equals("1")) {
							map.put("geval_scores",
									jsonObject2022.getString("geval_scores"));
							map.put("geval_content",
									jsonObject2022.getString("geval_content"));
							map.put("geval_image",
									jsonObject2022.getString("geval_image"));
							map.put("geval_id",
									jsonObject2022.getString("geval_id"));

						}
						map.put("goods_is_evaluate_image",
								jsonObject2022
										.getString("goods_is_evaluate_image"));
						activity.evaluations.add(map);
					}
				}

				// Multi-order form: order_evallist is an array of orders, each with its own goods
				// array, and all of them are flattened into the one list in order. For example,
				// two orders with 2 and 3 goods give 5 rows.
				if (jsonStr.contains("order_evallist")) {
					String string = jsonObject.getString("order_evallist");
					jsonArray = new JSONArray(string);
					for (int k = 0; k < jsonArray.length(); k++) {
						JSONObject jsonObject11 = (JSONObject) jsonArray
								.get(k);
						JSONArray jsonArray2 = new JSONArray(jsonObject11
								.getString("goods"));
						for (int m = 0; m < jsonArray2.length(); m++) {
							HashMap<String, String> map = new HashMap<String, String>();
							JSONObject jsonObject2022 = (JSONObject) jsonArray2
									.get(m);
							map.put("order_id",
									jsonObject2022.getString("order_id"));
							map.put("goods_name",
									jsonObject2022.getString("goods_name"));
							map.put("goods_id",
									jsonObject2022.getString("goods_id"));
							map.put("goods_image",
									jsonObject2022.getString("goods_image"));

							map.put("goods_is_evaluate",
									jsonObject2022
											.getString("goods_is_evaluate"));
							if (jsonObject2022.getString("goods_is_evaluate")
									.equals("1")) {
								map.put("geval_scores",
										jsonObject2022
												.getString("geval_scores"));
								map.put("geval_content", jsonObject2022
										.getString("geval_content"));
								map.put("geval_image",
										jsonObject2022.getString("geval_image"));
								map.put("geval_id",
										jsonObject2022.getString("geval_id"));

							}
							map.put("goods_is_evaluate_image",
									jsonObject2022
											.getString("goods_is_evaluate_image"));
							activity.evaluations.add(map);
						}
					}

				}
				// A new adapter is built each time because the list object was replaced above.
				activity.evaluationAdapter = new EvaluationAdapter(
						activity, activity.evaluations);
				activity.evaluationList
						.setAdapter(activity.evaluationAdapter);
				activity.evaluationAdapter.notifyDataSetChanged();
				activity.handler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				activity.handler.sendEmptyMessage(1);
			}
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
