/*
 * Loads an HTML fragment from the shop's movie endpoint for the given login key and shows it in a
 * WebView, with the title taken from the intent. When the network is available, onCreate shows a
 * progress dialog, installs a Handler in the static field and requests the content. It then
 * configures the WebView with a progress chrome client and a timeout view client. The HTTP
 * callbacks post what 0 with the JSON or what 1 with an error, and case 0 loads the datas string
 * into the WebView.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.http.JsonResponseHandler;
import net.galsalin.android.ui.type.AppManager;

public class MoviceWebActivity extends Activity {
	/**
	 * Static, so code outside this instance can reach it; ownHandler records the one this instance
	 * installed.
	 */
	static Handler handler;
	private Handler ownHandler;
	WebView webView;
	ProgressDialog progressDialog;
	private TextView titleView;
	Timer timer;
	long timeoutMillis = 10000;// 10秒钟
	String pageTitle;
	String pageUrl;
	String loginKey;

	/** 请求页面内容 */
	public void loadMovie(String key) {
		// The key goes both into the query string and into the POST parameters.
		String urlString = "http://www.shop.example/mobile/index.php?act=movie&op=index&key=" + key;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		HttpHelper.post(urlString, params, new JsonResponseHandler() {
			@Override
			public void onSuccess(JSONObject data) {
				progressDialog.dismiss();
				Message message = handler.obtainMessage(0, data);
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(String error) {
				progressDialog.dismiss();
				Message message = handler.obtainMessage(1, error);
				handler.sendMessage(message);
			}
		});

	}

	@Override
	@SuppressLint({ "HandlerLeak", "SetJavaScriptEnabled" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webforactivity);
		AppManager.getInstance().addActivity(this);
		NetworkChecker networkChecker = new NetworkChecker(this);
		if (networkChecker.isNetworkAvailable()) {
			progressDialog = ProgressDialog.show(MoviceWebActivity.this, "提示", "努力的加载中！~~");
			progressDialog.show();
			titleView = (TextView) findViewById(R.id.webtitlename);
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						JSONObject data = (JSONObject) msg.obj;
						// 获取内容区域并加载至webView中
						try {
							String header = data.getString("datas");
							// webView is assigned after loadMovie in onCreate, so this branch
							// needs the reply to be handled after that assignment. With a null
							// base URL the fragment loads against about:blank.
							webView.loadDataWithBaseURL(null, header,
									"text/html", "UTF-8", null);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					case 1:
						// 1 without a message: the page is loaded or timed out (ProgressChromeClient, LoadTimeoutTask)
						progressDialog.dismiss();
						if (msg.obj != null)
						Toast.makeText(MoviceWebActivity.this, msg.obj.toString(),
								Toast.LENGTH_SHORT).show();
					}
				}
			};
			ownHandler = handler;
			// 获取loginKey
			loginKey = getIntent().getStringExtra("loginkey");
			titleView.setText(getIntent().getStringExtra("title"));

			loadMovie(loginKey);

			// 初始化设置
			webView = (WebView) findViewById(R.id.webViewactivity);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);// 设置JS
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存策略
			webSettings.setAppCacheEnabled(true);// 缓存
			webView.setWebChromeClient(new ProgressChromeClient(this));
			webView.setWebViewClient(new TimeoutWebViewClient(this));
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the timer, if one was assigned, before the activity is torn down.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
		// Only the handler this instance installed is cleared and swapped for an empty one; if a
		// newer instance has already replaced the static field, its handler is left alone.
		if (ownHandler != null && handler == ownHandler) {
			handler.removeCallbacksAndMessages(null);
			handler = new Handler();
		}
		ownHandler = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void wfgoBack(View v) {// 返回
		finish();
	}
}
