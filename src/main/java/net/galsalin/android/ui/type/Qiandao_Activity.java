/*
 * Check-in screen. onCreate checks the network, colours the header, shows a loading dialog,
 * creates QiandaoHandler, sets the title and back button, and posts a member-info request whose
 * reply goes to QiandaoResponseCallback. setupWebView loads the member sign-in page with the login
 * key appended, enables JavaScript and installs the WebView clients. The timer is created in
 * onCreate and cancelled in onDestroy.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Timer;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;

public class Qiandao_Activity extends Activity {
	WebView webView; //主体内容载体
	MyApp app;
	Dialog loadingDialog;
	Handler handler;
	Timer timer;

	long timeout = 10000;

	public void setupWebView() {
		webView = (WebView)findViewById(R.id.dianpu_webview);
		WebSettings setting = webView.getSettings();
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		String baseUrl = "http://www.mall.example/wap/tmpl/member/member_sign.html?app_tag=1&key=";
		// The login key is appended straight after "key=". The log line prints only the base URL,
		// without the key.
		String url = baseUrl+app.getLoginKey();
		Log.e("url", baseUrl);
		webView.loadUrl(url);
		// JavaScript and both clients are set after loadUrl is called, but loadUrl is
		// asynchronous.
		webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new QiandaoChromeClient(this));
        webView.setWebViewClient(new QiandaoWebViewClient(this));

	}
	/**
	 * 加载顾客信息
	 */
	public void loadMemberInfo() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", app.getLoginKey());
		HttpHelper.post("http://www.mall.example/mobile/index.php?act=member_index", params, new QiandaoResponseCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_dianpu);

		NetworkChecker checker = new NetworkChecker(this);
		// Returning early leaves app, timer and loadingDialog null; onDestroy guards the timer
		// against that.
		if (!checker.isNetworkAvailable()) return; 
		RelativeLayout relative = (RelativeLayout)findViewById(R.id.yanse_27);
		relative.setBackgroundColor(getResources().getColor(R.color.red));
		timer = new Timer();
		app = (MyApp)getApplication();
		//加载进度框
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		loadingDialog.show();

		handler = new QiandaoHandler(this);
		TextView title = (TextView)findViewById(R.id.webtitlename_test);
		title.setText("签到");
		
		ImageView back = (ImageView)findViewById(R.id.webback_test);
		back.setOnClickListener(new QiandaoBackListener(this));
		loadMemberInfo();

	}


	@Override
	protected void onDestroy() {
		// Cancelling the timer discards any scheduled tasks so they cannot run after the activity
		// is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();

	}
}
