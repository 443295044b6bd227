package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (not served by any registry): no payment leaves the device.
 * pay answers as Alipay does when the user backs out (resultStatus 6001, cancelled), unless a test
 * has set another answer with setResult.
 */
public class PayTask {

	private static String result = "resultStatus={6001};memo={用户中途取消};result={}";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		return result;
	}

	/** For tests: the answer the next pay calls give (e.g. "resultStatus={9000};memo={};result={}"). */
	public static void setResult(String answer) {
		result = answer;
	}
}
