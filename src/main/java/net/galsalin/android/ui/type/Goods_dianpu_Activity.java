/*
 * Shows a store's web page in a WebView, plus a popup with the store's two-level category list.
 * onCreate reads the intent extras, and the "biaoji" flag switches the header between the title
 * alone and the search and category buttons. The loaded URL depends on that flag, on store_id and
 * on whether a login key exists. showing starts StoreLoadTask on a thread, and load fills
 * fatherOfArrayJson and sonOfArrayJson, then signals the handler. demo builds the popup from those
 * two lists, so it needs a successful load first.
 */
package net.galsalin.android.ui.type;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺网页及店铺分类
 * 
 */
public class Goods_dianpu_Activity extends Activity {
	WebView web;
	String url;
	Dialog loadingDialog;
	MyApp app;
	String flag;
	String name;
	String store_id;
	Handler handler;
	String stc_name;
	String stc_id;
	LinearLayout dianpufenlei_linearlayout;
	/**
	 * 每次更新的时间间隔
	 */
	long intervalTime = 1000 * 10L;
	/**
	 * 一级分类的Json
	 */
	ArrayList<HashMap<String, Object>> fatherOfArrayJson = new ArrayList<HashMap<String, Object>>();
	/**
	 * Entry k holds the child categories of fatherOfArrayJson entry k, or null when that category
	 * has no "child" key.
	 */
	ArrayList<ArrayList<HashMap<String, Object>>> sonOfArrayJson = new ArrayList<ArrayList<HashMap<String, Object>>>();
	/**
	 * 分类
	 */
	PopupWindow popupwindow_test = null;
	String error;
	Timer timer = null;

	/**
	 * 将数据中的json读取出来转换成json格式
	 * 
	 * @param json
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> operationJson(String json) {

		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try {

			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject temptJsonObject = (JSONObject) jsonArray.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				Iterator<String> keyIterator = temptJsonObject.keys();
				while (keyIterator.hasNext()) {
					String key = keyIterator.next();
					// opt keeps nested values as they are, so "child" stays a JSON array. Its
					// toString is fed back into this method by load.
					map.put(key, temptJsonObject.opt(key));
				}
				list.add(map);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	public void showing() {

		loadingDialog = LoadingDialogActivity.createLoadingDialog(
				Goods_dianpu_Activity.this, "正在加载中...");
		// The thread runs StoreLoadTask while the loading dialog is showing.
		new Thread(new StoreLoadTask(this)).start();
	}

	/**
	 * 加载店铺分类
	 */
	public void load() {
		// This is a blocking network call, so run it off the main thread. Handler messages are 4
		// when datas carries an error, 200 on success and 3 on any other code or when the request
		// or parsing fails. Nothing is sent when "code" is absent. handler is assigned in onCreate
		// only when a network is present.
		try {
			String path = "http://www.store.example/mobile/index.php?act=store&op=getCategory&store_id="
					+ store_id;
			String jsonString = HttpUtil.httpGet(path);
			JSONObject storejson = new JSONObject(jsonString);
			if (storejson.has("code")) {
				if (storejson.optString("code").equals(
						"200")) {
					String listdataJson = storejson.optString("datas");
					JSONObject json = new JSONObject(listdataJson);
					if (json.has("error")) {
						// error is stored in the field before the handler is signalled, so the
						// message 4 handling can read it.
						error = json.optString("error");
						handler.sendEmptyMessage(4);
						/**
						 * 日志
						 */
						LogManager store_log = new LogManager(this);
						store_log.saveLog(error);
					} else {
						/**
						 * 一级分类的Json转换
						 */
						fatherOfArrayJson = operationJson(json
								.optString("goods_class"));

						// Inserting at position k keeps both lists aligned, so index k refers to
						// the same top-level category in each.
						for (int k = 0; k < fatherOfArrayJson.size(); k++) {
							if (fatherOfArrayJson.get(k).containsKey("child")) {
								sonOfArrayJson.add(
										k,
										operationJson(fatherOfArrayJson.get(k).get(
														"child").toString()));
							} else {
								sonOfArrayJson.add(k, null);
							}

						}
						// This is sent only after both lists are filled.
						handler.sendEmptyMessage(200);

					}

				} else {
					handler.sendEmptyMessage(3);
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(3);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(3);
		}

	}

	/**
	 * Builds the category popup from the loaded lists. Its width is 7/8 of the display, so a
	 * 1080-pixel-wide display gives 945.
	 */
	public void demo() {

		int width = getWindowManager().getDefaultDisplay().getWidth();
		View popupwindow_view = getLayoutInflater().inflate(
				R.layout.dianpu_pop, null, false);
		// The true flag makes the popup focusable, so its view can receive the back key through
		// PopupBackKeyListener.
		popupwindow_test = new PopupWindow(popupwindow_view, width * 7 / 8,
				LayoutParams.MATCH_PARENT, true);

		TextView dianpu_xian = (TextView) findViewById(R.id.dianpu_xian);
		// 设置显示在某个控件的下方
		popupwindow_test.showAsDropDown(dianpu_xian);

		popupwindow_view.setFocusable(true);
		popupwindow_view.setFocusableInTouchMode(true);
		// 监听键盘事件
		popupwindow_view.setOnKeyListener(new PopupBackKeyListener(this));

		// popupWindowde视图里面控件事件
		TextView dianpufenlei_quxiao = (TextView) popupwindow_view
				.findViewById(R.id.dianpufenlei_quxiao);
		dianpufenlei_quxiao.setOnClickListener(new PopupDismissClickListener(
				this));

		/**
		 * 分类的店铺名称
		 */
		TextView nametext = (TextView) popupwindow_view
				.findViewById(R.id.txet_layout_namedianpu);
		nametext.setText(name);
		/**
		 * 下面是linearlayout 的加入
		 */
		dianpufenlei_linearlayout = (LinearLayout) popupwindow_view
				.findViewById(R.id.dianpu_fenlei_layout);

		for (int h = 0; h < fatherOfArrayJson.size(); h++) {
			View dianpufenlei_view = getLayoutInflater().inflate(
					R.layout.dianpu_pop_item, null, false);
			TextView dianpufenlei_yi_textb = (TextView) dianpufenlei_view
					.findViewById(R.id.dianpu_yijiname);
			dianpufenlei_yi_textb.setText(fatherOfArrayJson.get(h)
					.get("stc_name").toString());
			// View ids encode positions: top-level text h, child layout h + 100, checkbox h + 200
			// and child text h × 1000 + i + 1000. For example, h = 2 and i = 1 gives 3001.
			dianpufenlei_yi_textb.setId(h);
			dianpufenlei_yi_textb
					.setOnClickListener(new StoreCategoryClickListener(this));

			LinearLayout dianpu_erjilayout = (LinearLayout) dianpufenlei_view
					.findViewById(R.id.dianpu_erjilayout);
			dianpu_erjilayout.setId(h + 100);
			CheckBox dianpu_yijijiantou = (CheckBox) dianpufenlei_view
					.findViewById(R.id.dianpu_yijijiantou);
			dianpu_yijijiantou.setId(h + 200);
			dianpu_yijijiantou
					.setOnClickListener(new CategoryToggleListener(this));
			// A category with no children hides its expand checkbox and gets no second-level rows.
			if (sonOfArrayJson.get(h) == null
					|| sonOfArrayJson.get(h).equals("")) {

				dianpu_yijijiantou.setVisibility(View.GONE);

			} else {
				for (int i = 0; i < sonOfArrayJson.get(h).size(); i++) {
					View myView = getLayoutInflater().inflate(
							R.layout.dianpu_layout_erji_name, null, false);

					TextView dianpu_layouterji_nametext = (TextView) myView
							.findViewById(R.id.dianpu_layouterji_nametext);
					dianpu_layouterji_nametext.setText(sonOfArrayJson.get(h).get(i).get("stc_name").toString());
					dianpu_layouterji_nametext.setId(h * 1000 + i + 1000);
					dianpu_erjilayout.addView(myView);
					dianpu_layouterji_nametext
							.setOnClickListener(new SubCategoryClickListener(
									this));

				}
			}
			dianpufenlei_linearlayout.addView(dianpufenlei_view);

		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_dianpu);
		AppManager.getInstance().addActivity(this);
		NetworkChecker cnc = new NetworkChecker(this);

		if (cnc.isNetworkAvailable()) {
			TextView fenlei_textview2 = (TextView) findViewById(R.id.webdianpufenlei);
			TextView nametextView = (TextView) findViewById(R.id.webtitlename_test);
			TextView shousuo_textView = (TextView) findViewById(R.id.webshousuo_test);
			shousuo_textView.setOnClickListener(new StoreSearchListener(this));
			app = (MyApp) getApplication();
			url = getIntent().getStringExtra("dianpu_url"); // 网页
			name = getIntent().getStringExtra("name"); // 获取标题名称
			store_id = getIntent().getStringExtra("store_id");
			stc_name = getIntent().getStringExtra("stc_name");
			stc_id = getIntent().getStringExtra("stc_id");
			// A null flag shows the title alone; any value shows search and category instead.
			flag = getIntent().getStringExtra("biaoji");
			// 判断是否有标记，有就显示右侧的搜索和分类并隐藏标题，
			// 没有就只显示标题
			if (flag == null) {
				nametextView.setVisibility(View.VISIBLE);
				shousuo_textView.setVisibility(View.GONE);
				fenlei_textview2.setVisibility(View.GONE);
			} else {
				nametextView.setVisibility(View.GONE);
				shousuo_textView.setVisibility(View.VISIBLE);
				fenlei_textview2.setVisibility(View.VISIBLE);
			}
			loadingDialog = LoadingDialogActivity.createLoadingDialog(
					Goods_dianpu_Activity.this, "正在加载中...");
			// The handler is created only on this network-available path, and load sends its
			// messages here.
			handler = new StoreHandler(this);
			RelativeLayout yanse_27 = (RelativeLayout) findViewById(R.id.yanse_27);
			yanse_27.setBackgroundColor(getResources()
					.getColor(R.color.red));
			nametextView.setText(name);
			ImageView back_test2 = (ImageView) findViewById(R.id.webback_test);
			back_test2.setOnClickListener(new StoreBackListener(this));
			fenlei_textview2.setOnClickListener(new StoreLoginCheckListener(this));

			web = (WebView) findViewById(R.id.dianpu_webview);
			WebSettings webSettings = web.getSettings();
			/***
			 * 设置js运行
			 */
			webSettings.setJavaScriptEnabled(true);
			/**
			 * 设置是否缓存
			 */
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			webSettings.setAppCacheEnabled(true);

			web.setWebChromeClient(new StoreWebChromeClient(this));

			web.setWebViewClient(new StoreWebViewClient(this));
			/**
			 * 加载网页
			 */
			if (app.getLoginKey() != null && !app.getLoginKey().equals("")
					&& !app.getLoginKey().equals("null")
					&& ((flag == null && store_id != null) || isStoreUrl(url))) {

				if (flag == null) {

					if (store_id == null) {
						web.loadUrl(url + "&app_tag=1&key=" + app.getLoginKey());
					} else {
						web.loadUrl("http://www.store.example/wap/tmpl/store_category.html?"
								+ "store_id="
								+ store_id
								+ "&stc_id="
								+ stc_id
								+ "&app_tag=1&key=" + app.getLoginKey());
					}

				} else {
					web.loadUrl(url + "&app_tag=1&key=" + app.getLoginKey());
				}

			} else {
				if (flag == null) {
					if (store_id == null) {
						web.loadUrl(url + "&app_tag=1");

					} else {
						String a = "http://www.store.example/wap/tmpl/store_category.html?"
								+ "store_id=" + store_id + "&stc_id=" + stc_id+"&app_tag=1";
						web.loadUrl(a);
					}
				} else {
					web.loadUrl(url + "&app_tag=1");
				}
			}

			// Logs url + "&app_tag=1" whichever address was actually loaded.
			Log.e("load url", url + "&app_tag=1");
		}
	}

	/**
	 * 判断网页地址是否属于本商城
	 */
	private boolean isStoreUrl(String pageUrl) {
		// A relative or unparsable address has no scheme, so it returns false just like null does.
		if (pageUrl == null) {
			return false;
		}
		Uri uri = Uri.parse(pageUrl);
		String scheme = uri.getScheme();
		// Accepts only http or https with a host equal to the store's host, compared
		// case-insensitively.
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& "www.store.example".equalsIgnoreCase(uri.getHost());
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled only if one was created.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// 如果点击了返回键，展开的分类菜单就关闭
		if (KeyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
	
			// When the category popup is showing, the first back press closes it and clears the
			// reference; otherwise the page finishes. Returns false for every key.
			if (popupwindow_test != null && popupwindow_test.isShowing()) {
				popupwindow_test.dismiss();
				popupwindow_test = null;
			} else {
				finish();
			}
		}

		return false;

	}

}
