/*
 * Opens the red-packet draw page in a WebView for the signed-in member. onCreate checks the
 * network, colours the header and reads flag_key from the intent. It then shows a progress dialog,
 * builds the page address from the login key and that flag, loads it, and attaches chrome and view
 * clients built with this activity. A Timer and a Handler are created here for those helpers and
 * are torn down in onDestroy. The back key closes the page and sends a broadcast.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;

/**
 * 红包抽取页面
 */
public class HongBao_Activity extends Activity {
	private MyApp app;
	
	/**
	 * Read from the flag_key intent extra and appended to the page query; it is null when the
	 * extra is absent.
	 */
	String flagKey;// 红包标识
	// 进度对话框
	ProgressDialog progressDialog;
	// 处理进度对话框的Handler
	Handler handler;
	WebView webView;
	
	// 定时器
	Timer timer;
	// 超时时间
	long timeoutMillis = 10 * 1000;
	// the page's load progress, as the chrome client last heard it (the timeout task reads it off the main thread)
	volatile int progress;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_dianpu);

		// 检测网络
		NetworkChecker networkChecker = new NetworkChecker(this);
		// With no network the method returns before timer, handler and webView are created, which
		// is why onDestroy checks them for null.
		if (!networkChecker.isNetworkAvailable()) {
			return;
		}
		// RelativeLayout
		RelativeLayout ry = (RelativeLayout)this.findViewById(R.id.yanse_27);
		ry.setBackgroundColor(getResources().getColor(R.color.red));
		// 超时计时器
		timer = new Timer();
		// 获取红包标识
		Intent intent = getIntent();
		flagKey = intent.getStringExtra("flag_key");
		app = (MyApp) getApplication();

		// 进度对话框
		progressDialog = ProgressDialog.show(this, "提示", "努力的加载中！~~");
		progressDialog.show();
		// 进度对话框Handler
		handler = new HongBaoDialogHandler(this);
		// 页面名称
		TextView wenzi = (TextView) findViewById(R.id.webtitlename_test);
		wenzi.setText("红包抽取");
		// 返回页面
		ImageView fanhui = (ImageView) findViewById(R.id.webback_test);
		fanhui.setOnClickListener(new HongBaoCloseClickListener(this));

		// 获取webview代码
		webView = (WebView) this.findViewById(R.id.dianpu_webview);
		WebSettings settings = webView.getSettings();
		// Lays the page out at its viewport width, then zooms out so the whole page fits the
		// screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// 加载红包页面
		String url = "http://www.mall.example/wap/tmpl/member/packet.html?key="
				+ app.getLoginKey()
				+ "&packet_flag_key=" + flagKey;
		// 日志中不输出登录key
		Log.e("url", "member/packet.html?packet_flag_key=" + flagKey);
		webView.loadUrl(url);	
		
		//添加客户端支持
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new HongBaoChromeClient(this));
		webView.setWebViewClient(new HongBaoWebViewClient(this));
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer drops any timeout task still scheduled.
		if (timer != null) {
			timer.cancel();
		}
		if (handler != null) {
			// A null token removes every pending message and callback, so none reaches the
			// activity after it is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * 覆写按返回键回到前一个页面
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 覆写返回键，关闭页面并发送广播
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			Intent intent = new Intent();
			intent.setAction("www.selrozo.net");
			sendBroadcast(intent);
			// Returning true consumes the back key, so the default back handling does not also
			// run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
