/*
 * Downloads an HTML page whose address arrives in the "url_html" intent extra and renders it in a
 * WebView. onCreate reads the address and calls fetchContent only when the network is available.
 * fetchContent queues a Volley GET whose success callback stores the body in htmlContent and calls
 * showContent. Both callbacks close the loading dialog, and onDestroy stops the queue so no
 * further callbacks are dispatched after the screen closes.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.mishop.LoadingDialogActivity;

/**
 * 会员等级制度
 * 
 */
public class Menber_level extends Activity {
	TextView nameView;
	private WebView webView;
	private WebSettings webSettings;
	String htmlContent;
	String htmlUrl;
	Dialog loadingDialog;
	RequestQueue queue;
	String name;
	String extraText;

	/* 显示内容 */
	public void showContent() {
		// Views are looked up on every call, so showContent must run after setContentView in
		// onCreate; it is reached only from the success callback.
		nameView = (TextView) findViewById(R.id.shouming_name_zhi);
		nameView.setText(name);
		webView = (WebView) findViewById(R.id.shouming_webview);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLightTouchEnabled(true);
		webSettings.setSupportZoom(true);
		webView.setHapticFeedbackEnabled(false);
		// htmlUrl serves as the base URL, so relative links and images in the downloaded page
		// resolve against the same address the page was fetched from.
		webView.loadDataWithBaseURL(htmlUrl, htmlContent, "text/html",
				"utf-8", "");

	}

	/* 获取页面内容 */
	public void fetchContent() {
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this,
				"正在加载中...");
		queue = Volley.newRequestQueue(Menber_level.this);
		StringRequest stringRequest = new StringRequest(htmlUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						htmlContent = response;
						showContent();
						// The dialog is dismissed only if it is still showing, so a callback that
						// arrives after it was closed does nothing to it.
						if (loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						Toast.makeText(Menber_level.this, "加载失败，请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				});
		queue.add(stringRequest);
	}

	public void back_fanhui(View v) {// 返回
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructions_webview);
		NetworkChecker networkChecker = new NetworkChecker(this);
		htmlUrl = getIntent().getStringExtra("url_html");
		if (networkChecker.isNetworkAvailable()) {
			fetchContent();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// queue stays null when onCreate skipped fetchContent for lack of network, hence the
		// check.
		if (queue != null) {
			queue.stop();
		}
	}
}
