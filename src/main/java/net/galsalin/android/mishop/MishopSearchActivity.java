/*
 * Store search page. When online, onCreate prepares a progress dialog, a back button, the handler
 * and the search views. The submit listener is expected to call search, which builds a store_list
 * query carrying the login key and the URL-encoded keyword, logs it with the key masked, and hands
 * the response to StoreSearchResponseHandler. Offline, progressDialog stays null and search must
 * not be called.
 */
package net.galsalin.android.mishop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import net.talranor.android.R;
import net.selrozo.model.ItemInfo;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

/**
 * Mishop店铺搜索页
 * 
 */
@SuppressLint("NewApi")
public class MishopSearchActivity extends Activity {
	EditText searchEdit;
	TextView searchButton;
	ListView resultList;
	ImageView backButton;
	LinearLayout contentLayout;
	private MyApp app;
	ProgressDialog progressDialog;
	Handler handler;
	List<ItemInfo> results;

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.shopedit);
		searchButton = (TextView) findViewById(R.id.shoptextsearch);
		searchButton.setOnClickListener(new SearchSubmitClickListener(this));
		resultList = (ListView) findViewById(R.id.shoplistview);
		contentLayout = (LinearLayout) findViewById(R.id.shopllout);
		Resources res = getResources();
		contentLayout.setBackgroundColor(res.getColor(R.color.red));
	}

	/**
	 * Needs progressDialog from onCreate's network branch. It re-shows the dialog created there.
	 */
	final void search(String searchKey) {
		progressDialog.show();

		// The query is fixed to the first page of five results. Only the keyword is encoded; the
		// login key is inserted as is.
		String url = "http://www.mall.example/mobile?act=mishop&page=5&curpage=1&op=store_list&key=" + app.getLoginKey() + "&keyword=" + encodeParam(searchKey);

		// 日志中不输出登录key
		Log.e("search mishop url", url.replace("key=" + app.getLoginKey(), "key=***"));

		HttpHelper.request(url, null, new StoreSearchResponseHandler(this));
	}

	/**
	 * A null value becomes an empty parameter. Otherwise the value is form-encoded as UTF-8, so "a
	 * b&c" becomes "a+b%26c". The checked exception cannot occur for UTF-8 and is rethrown
	 * unchecked.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopsearch);
		AppManager.getInstance().addActivity(this);
		app = (MyApp) this.getApplication();
		NetworkChecker connectValidate = new NetworkChecker(this);

		if (connectValidate.isNetworkAvailable()) {
			// ProgressDialog.show both creates and displays the dialog. It is dismissed at once so
			// search can show the same instance later.
			progressDialog = ProgressDialog.show(this, "提示", "请稍后，正在努力的加载中！~~");
			progressDialog.dismiss();
			backButton = (ImageView) findViewById(R.id.shopback);
			backButton.setOnClickListener(new SearchBackClickListener(this));

			handler = new SearchHandler(this);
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
