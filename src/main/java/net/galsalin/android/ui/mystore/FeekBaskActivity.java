/*
 * Feedback screen: onCreate binds the message and contact fields and the back and submit buttons.
 * Submitting shows a loading dialog and starts a worker thread running FeekBaskRunnable, while
 * postFeedback sends params in one blocking POST and returns the reply text.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

import net.talranor.android.R;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;

/** 意见反馈: sends the member's message and contact phone to the mall. */
public class FeekBaskActivity extends Activity {

	MyApp app;
	EditText messageEdit;
	EditText contactEdit;
	HashMap<String, String> params;
	Dialog progressDialog;
	String errorMessage;
	Handler handler;

	/**
	 * Matches an 11-character number whose first three characters fit the 13, 15 or 18 prefixes in
	 * the pattern, followed by exactly eight digits; e.g. 13812345678 matches, 15412345678 does
	 * not because 4 is excluded after 15.
	 */
	public static boolean isPhoneNumber(String phone) {
		return Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$").matcher(phone).matches();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feekbask);
		app = (MyApp) getApplication();
		handler = new FeekBaskHandler(this);
		messageEdit = (EditText) findViewById(R.id.feekbask_message);
		contactEdit = (EditText) findViewById(R.id.feekbask_contact);
		findViewById(R.id.feekbask_back).setOnClickListener(new CloseClickListener2(this));
		findViewById(R.id.feekbask_submit).setOnClickListener(new FeekBaskSubmitListener(this));
	}

	/** Sends params on a worker thread; FeekBaskRunnable reads the answer. */
	final void submitFeedback() {
		// Shown before the thread starts, so it is visible for the whole request.
		progressDialog = LoadingDialogActivity.createLoadingDialog(this, "正在提交...");
		progressDialog.show();
		new Thread(new FeekBaskRunnable(this)).start();
	}

	/** The server's answer to the feedback, or "" when it can't be had. */
	final String postFeedback() {
		try {
			// httpPost returns the reply synchronously, so this call belongs off the main thread,
			// as submitFeedback arranges.
			return HttpUtil.httpPost("http://www.shop.example/mobile/index.php?act=member_feedback&op=feedback_add", params);
		} catch (IOException e) {
			// The failure is only printed; callers see nothing but the empty string.
			e.printStackTrace();
			return "";
		}
	}
}
