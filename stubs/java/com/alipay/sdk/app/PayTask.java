package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Alipay SDK's PayTask (not served by any registry): no payment leaves the device.
 * pay answers as Alipay does when the user backs out (resultStatus 6001, cancelled), unless a test
 * has set another answer with setResult; when that answer is 9000 (paid), it sends Alipay's notice
 * (out_trade_no, trade_status) to the order's notify_url, as Alipay's servers do.
 */
public class PayTask {

	private static String result = "resultStatus={6001};memo={用户中途取消};result={}";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		if (result.startsWith("resultStatus={9000}")) {
			sendNotice("http://" + field(orderInfo, "notify_url"), "out_trade_no=" + field(orderInfo, "out_trade_no")
					+ "&trade_status=TRADE_SUCCESS&total_fee=" + field(orderInfo, "total_fee"));
		}
		return result;
	}

	/** For tests: the answer the next pay calls give (e.g. "resultStatus={9000};memo={};result={}"). */
	public static void setResult(String answer) {
		result = answer;
	}

	private static String field(String orderInfo, String name) {
		for (String pair : orderInfo.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1).replace("\"", "");
			}
		}
		return "";
	}

	/** Posts a form to url; a notice that does not arrive is the mall's loss, as with Alipay. */
	private static void sendNotice(String url, String form) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			// no notice
		}
	}
}
