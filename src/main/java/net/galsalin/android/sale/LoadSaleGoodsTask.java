/*
 * Loads the sale goods list off the UI thread and binds it to the list view afterwards.
 * doInBackground calls fetchGoods, which fetches, parses through parseGoodsResponse and reports
 * failures through message and uiHandler message 3. onPostExecute calls showGoods, which builds a
 * new adapter and ends the pull-refresh.
 */
package net.galsalin.android.sale;

import android.os.AsyncTask;
import android.util.Log;

import java.util.Map;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
	 * 获取商品信息
	 * 
	 */
	class LoadSaleGoodsTask extends AsyncTask<Void, Void, String> {

		private String result;
		final Sale_Saling_Activity activity;
		private String url;
		private Map<String, String> params;

		public LoadSaleGoodsTask(Sale_Saling_Activity activity, String url, Map<String, String> params) {
			this.activity = activity;
			this.url = url;
			this.params = params;
		}

		/**
		 * Runs on the worker thread. result is stored in a field as well as returned.
		 */
		protected String fetchGoods(Void... unused) {
			activity.uiHandler.sendEmptyMessage(2);
			// 取得HttpResponse
			if (!activity.refreshing) {
				result = Sale_Saling_Activity.fetchUrl(url);
			} else {
				result = Sale_Saling_Activity.postForm(url, params, "utf-8");
			}
			Log.e("result",result);
			try {
				JSONObject jsonResult = new JSONObject(result);
				// 如果发生异常应取error错误 调用logmanager记入log
				if (jsonResult.has("error")) {
					activity.message = jsonResult.getString("error");
					activity.uiHandler.sendEmptyMessage(3);
					LogManager log = new LogManager(activity);
					log.saveLog(jsonResult.getString("error"));
					activity.finish();
				} else {
					// 解析返回json串
					int i = activity.parseGoodsResponse(jsonResult);
					// Any code other than 200 from the parser, such as 400, shows a connection
					// error message, but the list is still rebuilt in showGoods.
					if (i != 200) {
						activity.message = "服务器连接异常！";
						activity.uiHandler.sendEmptyMessage(3);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.message = "数据异常！";
				activity.uiHandler.sendEmptyMessage(3);
			}
			return result;
		}

		protected void showGoods(String result) {

			// Runs on the UI thread. A non-empty result replaces the adapter, non-batch, with
			// GoodsSelectionListener even when parsing failed.
			if (!result.equals("") && result != null) {
				activity.salingDataHelper = new SaleGoodsAdapter(
						activity.getApplicationContext(), activity,
						activity.goodsList, false, "down");
				activity.salingDataHelper.setSelectionListener(new GoodsSelectionListener(this));
				activity.contentListView.setAdapter(activity.salingDataHelper);
				activity.salingDataHelper.notifyDataSetChanged();
			}

			// Message 2 is sent before the fetch and again here, and the pull-refresh view is
			// always marked complete.
			activity.uiHandler.sendEmptyMessage(2);
			activity.pullRefreshListView.onRefreshComplete();
			super.onPostExecute(this.result);
		}

		@Override
		protected String doInBackground(Void... params) {
			return fetchGoods(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showGoods(result);
		}

	}
