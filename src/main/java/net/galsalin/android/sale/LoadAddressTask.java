/*
 * Fetches text for the given string off the main thread, parses it as JSON and lets the activity
 * fill its address list. Problems are reported through the activity's static handler. On success
 * it builds a new AddressListAdapter over that list and sets a default-address callback that
 * starts another run of this same task. The progress dialog is shown at the start and hidden at
 * the end of every run.
 */
package net.galsalin.android.sale;

import android.os.AsyncTask;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class LoadAddressTask extends AsyncTask<Void, Void, String> {
	final Sale_Address_Activity activity;
	private String addressId;
	private String response;

	public LoadAddressTask(Sale_Address_Activity activity, String addressId) {
		this.activity = activity;
		this.addressId = addressId;
	}

	protected String doInBackground(Void... unused) {
		// 显示进度条
		Sale_Address_Activity.handler.sendEmptyMessage(2);

		// The string is passed straight to fetchText; SetDefaultAddressListener hands in a full
		// request string here.
		response = Sale_Address_Activity.fetchText(addressId);
		// 解析JSON数据
		try {
			JSONObject jsonObj = new JSONObject(response);
			// 返回错误信息
			if (jsonObj.has("error")) {
				// 显示错误提示
				activity.toastMessage = jsonObj.getString("error");
				Sale_Address_Activity.handler.sendEmptyMessage(3);
				LogManager logManager = new LogManager(activity);
				logManager.saveLog(jsonObj.getString("error"));
				activity.finish();
			} else {
				// Any code other than 200 from parseResponse ends in a generic server error toast.
				int errorCode = activity.parseResponse(jsonObj);
				if (errorCode != 200) {
					activity.toastMessage = "服务器连接异常！";
					Sale_Address_Activity.handler.sendEmptyMessage(3);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.toastMessage = "数据异常！";
			Sale_Address_Activity.handler.sendEmptyMessage(3);
		}

		return response;
	}

	protected void onPostExecute(String result) {
		// Only a non-empty response rebuilds the adapter; a null or empty one goes straight to
		// hiding the progress.
		if (result != null && !result.equals("")) {
			activity.pendingRequest = new AddressListAdapter(activity, activity.getApplicationContext(), activity.addressList);
			activity.pendingRequest.setOnAddressSelectListener(new SetDefaultAddressListener(this));
			activity.listView.setAdapter(activity.pendingRequest);
			activity.pendingRequest.notifyDataSetChanged();
		}

		// 取消进度条
		Sale_Address_Activity.handler.sendEmptyMessage(1);
		// Ends any pull-to-refresh animation as well, whatever the outcome was.
		activity.refreshListView.onRefreshComplete();

		super.onPostExecute(response);
	}
}
