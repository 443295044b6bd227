package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for UnionPay's pay activity: takes no payment and at once hands back pay_result (from
 * UPPayAssistEx: "cancel" unless a test has set another). On "success" it first sends UnionPay's
 * notice for the transaction (tn) to the mall, as UnionPay's servers do.
 */
public class PayActivity extends Activity {

	static final String NOTIFY_URL = "http://www.shop.example/mobile/api/payment/unionpay/notify_url.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ("success".equals(UPPayAssistEx.payResult())) {
			final String tn = getIntent().getStringExtra("tn");
			Thread notice = new Thread(() -> post("tn=" + tn + "&pay_result=success"));
			notice.start();
			try {
				notice.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		setResult(RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.payResult()));
		finish();
	}

	private static void post(String form) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(NOTIFY_URL).openConnection();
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
