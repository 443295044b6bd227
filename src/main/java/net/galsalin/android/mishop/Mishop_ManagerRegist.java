/*
 * First step of shop-manager registration. It shows an agreement fetched from the server in a
 * WebView with JavaScript enabled, next to an agree checkbox and a next button. Setup runs only
 * when a network is available. Because initViews starts by calling loadAgreement, which posts to
 * handler, handler must be created before initViews. The dialog is created and dismissed at once
 * so later code can show it again.
 */
package net.galsalin.android.mishop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

/**
 * 
 * Mishop用户注册第一步
 * 
 */
public class Mishop_ManagerRegist extends Activity {
	private ImageView backImage;
	CheckBox agreeCheck;
	private Button nextButton;
	WebView agreementView;
	String agreementText;
	ProgressDialog progressDialog;
	Handler handler;

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {

		// Runs before any views are found. It depends only on handler, which onCreate assigns
		// before calling initViews.
		loadAgreement();
		backImage = (ImageView) findViewById(R.id.imageBack);
		backImage.setOnClickListener(new RegistBackClickListener(this));

		agreeCheck = (CheckBox) findViewById(R.id.registchek);
		nextButton = (Button) findViewById(R.id.registnext);
		nextButton.setOnClickListener(new RegistNextClickListener(this));

		agreementView = (WebView) findViewById(R.id.xieyiwebview);
		// Scripts in the displayed agreement page are allowed to run.
		agreementView.getSettings().setJavaScriptEnabled(true);
	}

	private void loadAgreement() {

		// Message 2 is posted before the agreement request is sent.
		handler.sendEmptyMessage(2);
		HttpHelper.request("http://www.mall.example/mobile/index.php?act=mishop_login&op=registerStepAgrement", null, new AgreementLoadCallback(this));
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mishopregist);
		NetworkChecker connectValidate = new NetworkChecker(this);

		if (connectValidate.isNetworkAvailable()) {
			RelativeLayout bar_ = (RelativeLayout) findViewById(R.id.yanse_105);
			Resources res = getResources();
			bar_.setBackgroundColor(res.getColor(R.color.red));

			// Unlike the other pages, this activity is registered with AppManager only when a
			// network is available.
			AppManager.getInstance().addActivity(this);

			// Created and dismissed right away so the handler or listeners can show the same
			// instance later.
			progressDialog = ProgressDialog.show(this, "提示", "数据正在努力的加载中！~~");
			progressDialog.dismiss();
			// Must precede initViews, because loadAgreement sends a message through handler.
			handler = new RegistHandler(this);
			initViews();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("onStart", "onStart");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("onRestart", "onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume", "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
