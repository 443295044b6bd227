/*
 * Displays HTML passed in the content extra, under the text of the title extra, inside a WebView.
 * onCreate checks the network, reads both extras and calls showContent. showContent sets the
 * title, configures the WebView with JavaScript and zoom on and file access off, and loads the
 * HTML directly rather than from an address.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;

/**
 * 说明Activity
 * 
 */
public class Instructions_WebView_Activity extends Activity {
	// webview
	private WebView webView;
	private WebSettings settings;
	// 接收名称
	String title;
	String content;
	// 显示名称
	TextView nameView;

	/**
	 * 显示详情
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void showContent() {

		nameView = (TextView) findViewById(R.id.shouming_name_zhi);
		// title and content must be read from the intent before this method runs; onCreate does
		// that just above the call.
		nameView.setText(title);
		// 获取webview代码
		webView = (WebView) this.findViewById(R.id.shouming_webview);
		settings = webView.getSettings();
		// 如果访问的页面中有Javascript，则webview必须设置支持Javascript
		settings.setJavaScriptEnabled(true);
		// 页面内容不需要访问本地文件
		settings.setAllowFileAccess(false);
		// 缩放操作
		settings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
		// 其他细节操作
		settings.setLightTouchEnabled(true);
		settings.setSupportZoom(true);
		webView.setHapticFeedbackEnabled(false);
		// 加载内容
		webView.loadDataWithBaseURL(null,
				 content, "text/html", "utf-8", "");
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back_fanhui(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructions_webview);

		// 检测网络
		NetworkChecker networkChecker = new NetworkChecker(this);
		// With no network the screen shows only its layout, and no extras are read.
		if (!networkChecker.isNetworkAvailable()) {
			return;
		}

		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		// 显示詳情
		showContent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
