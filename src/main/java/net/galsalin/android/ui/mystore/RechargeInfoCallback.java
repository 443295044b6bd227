/*
 * Fills the recharge confirmation screen from the server's order preview: area and carrier, phone
 * number, face value and amount to pay. It also keeps the amount in payMoney for the later order
 * request. A reply whose raw text contains "error" anywhere is treated as a failure that is shown,
 * logged and closes the screen. Each branch sends message 1 to the screen's handler.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeInfoCallback implements ResponseCallback {
	final RechargeDetails details;

	RechargeInfoCallback(RechargeDetails details) {
		this.details = details;
	}

	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String returnString = data.getJson();
			if (!returnString.contains("error")) {
				String message;
				try {
					JSONObject jo = new JSONObject(returnString);
					// The details arrive as a JSON string inside the chongzhi_msg field, so that
					// string is parsed a second time.
					message = jo.getString("chongzhi_msg");
					jo = new JSONObject(message);
					details.addressView.setText("归属地： "
							+ jo.getString("belong_area")
							+ jo.getString("provider"));
					SpannableStringBuilder builder = new SpannableStringBuilder(
							"手机号： " + jo.getString("phone_num"));
					ForegroundColorSpan blueSpan = new ForegroundColorSpan(
							Color.RED);
					// The prefix 手机号 plus colon and space is five characters, so the span starts
					// at 5 and covers exactly the number.
					builder.setSpan(blueSpan, 5, 5
							+ jo.getString("phone_num").length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					details.phoneView.setText(builder);
					details.moneyView.setText("充值金额： " + jo.getString("faceValue"));
					details.payMoney = jo.getString("payMoney");
					builder = new SpannableStringBuilder("应付总价： ￥"
							+ jo.getString("payMoney"));
					blueSpan = new ForegroundColorSpan(Color.RED);
					// The prefix is seven characters and index 6 holds the currency sign, so the
					// span runs from 6 to 7 plus the length and colors the sign and the amount.
					// For 30.00 the span is 6 to 12 over a 12-character text.
					builder.setSpan(blueSpan, 6, 7
							+ jo.getString("payMoney").length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					details.payMoneyView.setText(builder);
					builder = new SpannableStringBuilder("应付总额： ￥"
							+ jo.getString("payMoney"));
					blueSpan = new ForegroundColorSpan(Color.RED);
					builder.setSpan(blueSpan, 6, 7
							+ jo.getString("payMoney").length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					details.payTypeView.setText(builder);
					details.handler.sendEmptyMessage(1);
				} catch (JSONException e) {
					e.printStackTrace();
					details.handler.sendEmptyMessage(1);

					Toast.makeText(details, "网络状态不太好，请您休息一会儿再点击！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				JSONObject jo;
				try {
					jo = new JSONObject(returnString);
					Toast.makeText(details, jo.getString("error"),
							Toast.LENGTH_SHORT).show();
					LogManager logManager = new LogManager(
							details);
					logManager.saveLog(jo.getString("error"));
					details.handler.sendEmptyMessage(1);

					details.finish();
				} catch (JSONException e) {
					e.printStackTrace();
					details.handler.sendEmptyMessage(1);
				}
			}
		} else {
			details.handler.sendEmptyMessage(1);
		}
	}
}
