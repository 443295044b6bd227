/*
 * onCreate shows the title, wires the back button and five tab buttons, opens a loading dialog,
 * and loads the page, adding the login key when the intent carries one. Pages whose URL contains
 * activity_id= also post an event record when they open. fetchRecord and shareMoney post the share
 * record and the reward request through their own listeners. onDestroy stops the timer, the
 * request queue and the dialog.
 */
package net.galsalin.android.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import java.util.HashMap;
import java.util.Timer;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;

/**
 * An in-app web page: loads "weburl" (with the login "key" when the caller gives one) under its
 * "title", answers the page's JS alerts (WebForChromeClient), records activity and share events,
 * and has its own tab bar that switches MainActivity's tab.
 */
public class WebForActivity extends Activity {

	static final String RECORD_URL = "http://www.shop.example/mobile/index.php?act=record_log&op=index";

	MyApp app;
	WebView webView;
	Handler handler = new WebForHandler(this);
	Dialog loadingDialog;
	RequestQueue requestQueue;
	Timer timer = new Timer();
	long timeoutMillis = 20000;
	String weburl;
	String cachedUrl;
	String cachedTitle;
	String cachedKey;
	int loadState;
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	SnsPostListener postListener = new ShareResultListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webfor);
		app = (MyApp) getApplication();
		requestQueue = Volley.newRequestQueue(this);
		weburl = getIntent().getStringExtra("weburl");
		((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// One listener instance serves all five tab buttons.
		TabClickListener tabClickListener = new TabClickListener(this);
		for (int id : new int[] { R.id.main_tab_home, R.id.main_tab_type, R.id.main_tab_mystore,
				R.id.main_tab_cart, R.id.main_tab_orderlist }) {
			findViewById(id).setOnClickListener(tabClickListener);
		}

		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		loadingDialog.show();
		webView = (WebView) findViewById(R.id.web_view);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebForViewClient(this));
		webView.setWebChromeClient(new WebForChromeClient(this));
		String key = getIntent().getStringExtra("key");
		// The key is appended with & when the URL already has a query and with ? otherwise:
		// "a.php?x=1" with key k becomes "a.php?x=1&key=k", and "a.php" becomes "a.php?key=k". An
		// empty or missing key leaves the URL unchanged.
		webView.loadUrl(TextUtils.isEmpty(key) ? weburl : weburl + (weburl.contains("?") ? "&" : "?") + "key=" + key);

		// A plain substring test on the URL decides whether the open is recorded.
		if (weburl != null && weburl.contains("activity_id=")) {
			requestQueue.add(new EventReportRequest(this, Request.Method.POST, RECORD_URL,
					new WebForStringListener(this), new WebForErrorListener(this)));
		}
	}

	/** Records the page's share event. */
	void fetchRecord() {
		requestQueue.add(new EventShareRequest(this, Request.Method.POST, RECORD_URL,
				new WebResponseListener(this), new WebErrorListener(this)));
	}

	/** Asks the server for the reward of a share that went out. */
	void shareMoney(String url, String type, String typeId) {
		// Builds a new map on each call, holding the current login key and the share's url, type
		// and type_id.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", app.getLoginKey());
		params.put("url", url);
		params.put("type", type);
		params.put("type_id", typeId);
		HttpHelper.post("http://www.shop.example/mobile/index.php?act=member_index&op=share_money", params,
				new LogResponseListener(this));
	}

	/** The first run of digits in the text, or the text when it has none. */
	String splitNonDigits(String text) {
		// Splitting on each non-digit leaves empty pieces between neighbouring non-digits, so
		// "id=12&x=3" yields "12" first. "abc" yields no pieces at all, so the text itself is
		// returned.
		for (String part : text.split("\\D")) {
			if (!part.equals("")) {
				return part;
			}
		}
		return text;
	}

	/** Has MainActivity show the tab of the tag. */
	void sendTabBroadcast(String tag) {
		// An implicit broadcast with action updatatabhost, with the tab tag carried in the
		// intentvalue extra.
		Intent intent = new Intent("updatatabhost");
		intent.putExtra("intentvalue", tag);
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		// Cleanup runs before super.onDestroy. Dismissing the dialog here keeps its window from
		// leaking when the activity goes away.
		timer.cancel();
		requestQueue.stop();
		loadingDialog.dismiss();
		super.onDestroy();
	}
}
