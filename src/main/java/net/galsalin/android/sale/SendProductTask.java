/*
 * Loads the goods of an order for shipping and lists them. On the worker thread, fetchProducts
 * posts the form, then either handles a server "error" or passes the JSON to parseResponse. On the
 * UI thread, showProducts installs a DeliverItemAdapter whose pick callback opens the courier
 * dialog. Status goes through the static handler and resultMessage.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.Map;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
	 * 获取订单商品信息
	 * 
	 */
	class SendProductTask extends
			AsyncTask<Void, Void, String> {

		private String result;
		final Sale_SendProductStep2_Activity activity;
		private String url;
		private Map<String, String> params;

		public SendProductTask(Sale_SendProductStep2_Activity activity, String url, Map<String, String> params) {
			this.activity = activity;
			this.url = url;
			this.params = params;
		}

		/**
		 * Message 2 is sent before the request and message 1 after it in showProducts.
		 */
		protected String fetchProducts(Void... unused) {
			Sale_SendProductStep2_Activity.handler.sendEmptyMessage(2);
			// 取得HttpResponse
			result = Sale_SendProductStep2_Activity.httpPost(url, params, "utf-8");
			try {
				JSONObject jsonResult = new JSONObject(result);
				// 如果发生异常应取error错误 调用logmanager记入log
				if (jsonResult.has("error")) {
					activity.resultMessage = jsonResult.getString("error");
					Sale_SendProductStep2_Activity.handler.sendEmptyMessage(3);
					LogManager log = new LogManager(activity);
					log.saveLog(jsonResult.getString("error"));
					Intent mIntent = new Intent("www.selrozo.net");
					activity.sendBroadcast(mIntent); // 发送通知告诉已完成
					activity.finish();
				} else {
					// 解析返回json串
					int i = activity.parseResponse(jsonResult);
					if (i != 200) {
						activity.resultMessage = "服务器连接异常！";
						Sale_SendProductStep2_Activity.handler.sendEmptyMessage(3);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.resultMessage = "数据异常！";
				Sale_SendProductStep2_Activity.handler.sendEmptyMessage(3);
			}

			return result;
		}

		protected void showProducts(String result) {

			// Any non-empty result rebuilds the adapter, even after an error reply.
			if (!result.equals("") && result != null) {
				activity.adapter = new DeliverItemAdapter(
						activity.getApplicationContext(), activity.items, false);
				activity.listView.setAdapter(activity.adapter);
				// GoodsPickListener forwards a picked item to showExpressDialog.
				activity.adapter.setCheckListener(new GoodsPickListener(this));
				activity.adapter.notifyDataSetChanged();
			}

			// The loading dialog and the pull-refresh are closed whether or not the load
			// succeeded.
			Sale_SendProductStep2_Activity.handler.sendEmptyMessage(1);
			activity.refreshListView.onRefreshComplete();
			super.onPostExecute(this.result);
		}

		@Override
		protected String doInBackground(Void... params) {
			return fetchProducts(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showProducts(result);
		}

	}
