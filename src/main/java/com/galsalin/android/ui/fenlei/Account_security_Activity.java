/*
 * Shows an account security screen whose back button closes it and whose three rows each open
 * another activity: Mobile_phone_Forget_password_Activity, Phone_verification_Activity and
 * Payment_password_Activity. onCreate sets the layout and then calls initViews, which looks up
 * each view and registers this activity as its click listener. onClick then dispatches on the
 * clicked view's id.
 */
package com.galsalin.android.ui.fenlei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.talranor.android.R;
import net.galsalin.android.ui.mystore.Mobile_phone_Forget_password_Activity;

public class Account_security_Activity extends Activity implements
		View.OnClickListener {
	View backButton;
	View passwordLayout, phoneVerifyLayout, paymentLayout;

	/**
	 * Must run after setContentView, because before the layout is inflated findViewById returns
	 * null and the setOnClickListener calls would fail.
	 */
	public void initViews() {
		backButton = findViewById(R.id.anquan_title_back);
		backButton.setOnClickListener(this);
		passwordLayout = findViewById(R.id.xiugai_password_anquanlayout);
		passwordLayout.setOnClickListener(this);
		phoneVerifyLayout = findViewById(R.id.shoujiyanzheng_idlayout);
		phoneVerifyLayout.setOnClickListener(this);
		paymentLayout = findViewById(R.id.shoujizhifu_idlayout);
		paymentLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.anquan_title_back:
			finish();
			break;
		case R.id.xiugai_password_anquanlayout:
			startActivity(new Intent(this,
					Mobile_phone_Forget_password_Activity.class));
			break;
		case R.id.shoujiyanzheng_idlayout:
			startActivity(new Intent(this, Phone_verification_Activity.class));
			break;
		case R.id.shoujizhifu_idlayout:
			startActivity(new Intent(this, Payment_password_Activity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_security_activity);
		initViews();
	}
}
