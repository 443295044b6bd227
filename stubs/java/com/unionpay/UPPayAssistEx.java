package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for UnionPay's UPPayAssistEx, not served by any registry: startPayByJAR opens the pay
 * activity the caller names for a result (request code 10), and that activity answers "cancel" (not paid) unless a test has set another answer with setPayResult.
 */
public class UPPayAssistEx {

	private static String payResult = "cancel";

	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderInfo, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", orderInfo);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, 10);
		return 0;
	}

	/** For tests: the pay_result the next payments report ("success", "fail" or "cancel"). */
	public static void setPayResult(String result) {
		payResult = result;
	}

	/** The answer the pay activity reports. */
	public static String payResult() {
		return payResult;
	}
}
