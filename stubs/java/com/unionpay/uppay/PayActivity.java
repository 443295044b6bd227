package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for UnionPay's pay activity: takes no payment and at once hands back pay_result (from
 * com.unionpay.a: "cancel" unless a test has set another).
 */
public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", com.unionpay.a.payResult()));
		finish();
	}
}
