/*
 * Sends the refund submission through postRequest and maps the JSON reply to a handler message. A
 * short datas value gives 2 or 3, and an error object gives 600 with errorMessage set. A non-200
 * code, a missing code or an unparseable reply gives 500.
 */
package net.galsalin.android.ui.mystore;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyAfterSaleRequestRunnable implements Runnable {

	/**
	 * Reference to the parent Activity
	 */
	final Apply_After_sale_Activity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	ApplyAfterSaleRequestRunnable(Apply_After_sale_Activity activity) { this.activity = activity; }

	@Override
	public void run() {
		try {
			String json = this.activity.postRequest();
			JSONObject root = new JSONObject(json);// 获得整个json串
			if (root.has("code")) {
				if (root.optString("code").equals("200")) {
					String counts = root.optString("datas");
					// A datas value of up to three characters is read as a flag, and only 0 and 1
					// send a message. Longer values are parsed as an object.
					if (counts.length() <= 3) {
						// 申请售后失败
						if (counts.equals("0")) { this.activity.handler.sendEmptyMessage(2); }
						// 申请售后成功
						if (counts.equals("1")) { this.activity.handler.sendEmptyMessage(3); }
					} else {
						JSONObject jsonObj = new JSONObject(root.optString("datas"));
						if (jsonObj.has("error")) {
							// errorMessage must be written before message 600 is sent, because the
							// handler reads it from the activity when it handles that code.
							this.activity.errorMessage = jsonObj.optString("error");
							this.activity.handler.sendEmptyMessage(600);
						}
					}
				} else {
					// Otherwise, request failed
					this.activity.handler.sendEmptyMessage(500);
				}

			} else {
				this.activity.handler.sendEmptyMessage(500);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(500);
		}
	}

}
