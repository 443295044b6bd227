/*
 * Receives the create-order reply and opens the payment web screen with the amount saved earlier
 * by the recharge preview, the reply's pay_sn and type 1. The loading dialog is dismissed with
 * message 1 before the screen starts. On a parse error or a non-200 code only the dialog is
 * dismissed.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeOrderCallback implements ResponseCallback {
	final RechargeSubmitListener submitListener;

	RechargeOrderCallback(RechargeSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String returnString = data.getJson();
			try {
				JSONObject jo = new JSONObject(returnString);
				Intent intent = new Intent();
				intent.setClass(submitListener.details, PayMentWebAcivity.class);
				intent.putExtra("payamount", submitListener.details.payMoney);
				intent.putExtra("pay_sn", jo.getString("pay_sn"));
				intent.putExtra("type", 1);
				submitListener.details.handler.sendEmptyMessage(1);
				submitListener.details.startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
				submitListener.details.handler.sendEmptyMessage(1);
			}
		} else {
			submitListener.details.handler.sendEmptyMessage(1);
		}

	}
}
