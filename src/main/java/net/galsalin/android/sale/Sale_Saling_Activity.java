/*
 * Lists goods that are on sale, with pull-to-refresh, a search field, sort and field spinners, and
 * batch take-down and delete actions. onCreate shows a static ProgressDialog, sets app, then
 * initViews wires the listeners, builds the page-1 URL and calls reloadList. reloadList and
 * putDownGoods both run LoadSaleGoodsTask, passing null parameters or a parameter map.
 * parseGoodsResponse turns a response into goodsList and signals uiHandler: 2 after any list
 * response, and 3 when message holds text to report. A broadcast receiver is registered in
 * onCreate and unregistered in onDestroy, and finish and onDestroy both clear the handler's queue.
 */
package net.galsalin.android.sale;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售中商品界面
 */
public class Sale_Saling_Activity extends ListActivity {
	PullToRefreshListView pullRefreshListView;
	ListView contentListView;
	LayoutInflater inflater;
	private Spinner sortSpinner;
	private Spinner fieldSpinner;
	EditText keywordEdit;
	TextView totalNumView;
	TextView checkView;
	TextView putDownView;
	TextView deleteView;
	TextView searchView;
	TextView cancelView;

	MyApp app;
	/**
	 * Assigned the page-1 online-goods URL in initViews, canc and onActivityResult; app must be
	 * set before any of them runs.
	 */
	String requestUrl = "";
	String hasMore;
	/**
	 * parseGoodsResponse empties goodsList when this is 1 before adding the response's goods.
	 */
	int curPage = 1;
	String keyword = "";
	/**
	 * Text for uiHandler message 3: either datas.succ from the server or "没有商品了!".
	 */
	String message = "";

	/**
	 * One map per goods item, keyed by the same names as the server fields copied in
	 * parseGoodsResponse.
	 */
	List<Map<String, String>> goodsList = new ArrayList<Map<String, String>>();
	private Map<String, String> currentGoods = new HashMap<String, String>();
	com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	/**
	 * Static and shown as soon as onCreate runs. onDestroy dismisses it and sets it to null.
	 */
	static ProgressDialog loadingDialog = null;

	// 排序方式选项
	static final String[] sortOptions = { "新发布优先", "新发布靠后" };
	// 搜索字段选项
	static final String[] searchFieldOptions = { "商品名称", "商家货号", "平台货号" };

	SaleGoodsAdapter salingDataHelper;

	/**
	 * Created as an instance field initializer, so it exists before onCreate and before any task
	 * can post to it.
	 */
	Handler uiHandler = new SaleHandler(this);

	/**
	 * reloadList sets refreshing to false and putDownGoods sets it to true, so code handling the
	 * task's result can tell a plain reload from a submitted action.
	 */
	boolean refreshing, firstPage = true;
	/**
	 * Cleared by every reloadList, so a selection never outlives the list it was made on.
	 */
	List<String> selectedIds = new ArrayList<String>();

	int selectedIndex = 0;

	/**
	 * 解析商品
	 */
	final int parseGoodsResponse(JSONObject json) throws JSONException {
		// Runs before the code check, so a failed first-page request still empties the list.
		// Example: curPage 1 and code 500 give an empty goodsList and message 2.
		if (curPage == 1) goodsList.clear();//第一页重新加载  清空集合
		int code = json.getInt("code");
		if (code == 200) {
			// Matches "succ" anywhere in the serialized response, not only as a key. When it
			// matches, datas.succ must exist or getString throws.
			if (json.toString().contains("succ")) {
				String succ = json.getJSONObject("datas")
						.getString("succ");
				//判断是够包含succ
				message = succ;
				uiHandler.sendEmptyMessage(3);
				// After an action reports success the screen is closed; the overridden finish also
				// clears uiHandler's queue.
				finish();
			} else {
				String page = json.getJSONObject("datas").getString("page");
				// hasmore is read from page, which is itself JSON text parsed a second time.
				hasMore = new JSONObject(page).getString("hasmore");

				String goodsJson = json.getJSONObject("datas").getString(
						"goods_list");
				// A literal string comparison, so only the exact text "[]" counts as empty. That
				// case sends message 3 and then still sends 2 below.
				if (goodsJson.equals("[]")) {
					message = "没有商品了!";
					uiHandler
							.sendEmptyMessage(3);
				} else {
					JSONArray goodsArray = new JSONArray(goodsJson);
					for (int i = 0; i < goodsArray.length(); i++) {
						JSONObject member = goodsArray.getJSONObject(i);
						// A fresh map per element, so every list entry is independent of the
						// others.
						currentGoods = new HashMap<String, String>();
						currentGoods.put("goods_commonid",
								member.getString("goods_commonid"));
						currentGoods.put("gc_name", member.getString("gc_name"));

						currentGoods.put("goods_name",
								member.getString("goods_name"));
						currentGoods.put("goods_jingle",
								member.getString("goods_jingle"));
						currentGoods.put("goods_price",
								member.getString("goods_price"));
						currentGoods.put("goods_image",
								member.getString("goods_image"));

						currentGoods.put("goods_serial",
								member.getString("goods_serial"));
						currentGoods.put("goods_storage",
								member.getString("goods_storage"));
						currentGoods.put("goods_addtime",
								member.getString("goods_addtime"));

						goodsList.add(currentGoods);
					}

				}
				// Sent for every 200 response without "succ", whether or not goods were added.
				uiHandler
						.sendEmptyMessage(2);

			}
		} else {
			// For a non-200 code only message 2 is sent, with no text in message.
			uiHandler
					.sendEmptyMessage(2);
		}

		return code;

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// BOTH lets the list be pulled from the top and from the bottom. The label proxies below
		// address the start and end loading layouts separately.
		pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		pullRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel(
				getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
		pullRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		pullRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新.");

		pullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
		pullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		pullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载.");

		// The inner ListView that the pull-to-refresh wrapper manages.
		contentListView = pullRefreshListView.getRefreshableView();
		pullRefreshListView
				.setOnRefreshListener(new SaleListRefreshListener(this));

		// 搜索字段下拉列表
		fieldSpinner = (Spinner) findViewById(R.id.chose_g_bysc);
		SaleSpinnerAdapter salingSpinnerAdapter = new SaleSpinnerAdapter(this,
				getApplicationContext(), searchFieldOptions);
		fieldSpinner.setAdapter(salingSpinnerAdapter);
		fieldSpinner.setOnItemSelectedListener(new SearchTypeSelectListener2(
				this));

		// 排序方式下拉列表
		sortSpinner = (Spinner) findViewById(R.id.chose_bysc);
		SaleSpinnerAdapter salingSpinnerAdapter2 = new SaleSpinnerAdapter(
				this, getApplicationContext(), sortOptions);
		sortSpinner.setAdapter(salingSpinnerAdapter2);
		sortSpinner.setOnItemSelectedListener(new SortSelectedListener(this));

		putDownView = (TextView) findViewById(R.id.sale_putdown);
		putDownView.setOnClickListener(new OffSaleClickListener(this));
		deleteView = (TextView) findViewById(R.id.sale_dele);
		deleteView.setOnClickListener(new DropGoodsClickListener(this));

		totalNumView = (TextView) findViewById(R.id.saling_all_num);
		keywordEdit = (EditText) findViewById(R.id.salling_keyword);
		//输入框的监听事件schKEY
		keywordEdit.setOnKeyListener(keyListener);
		checkView = (TextView) findViewById(R.id.showcheck);
		checkView.setOnClickListener(new BatchToggleClickListener(this));

		searchView = (TextView) findViewById(R.id.sale_search);
		searchView.setOnClickListener(new ShowLayoutTwoClickListener(this));
		cancelView = (TextView) findViewById(R.id.canc_text);
		cancelView.setOnClickListener(new ShowLayoutOneClickListener(this));

		ImageView imageView = (ImageView) findViewById(R.id.delete_word);
		imageView.setOnClickListener(new SearchClearListener(this));

		// Built only after app is assigned in onCreate, because getLoginKey is called on it. The
		// key is concatenated without URL encoding, and curPage is appended last.
		requestUrl = "https://www.mall.example/sale/v1/index.php?act="
				+ "goods_online&op=index&key="
				+ app.getLoginKey() + "&sort=1&page=10&curpage=" + curPage;

		reloadList(requestUrl);
	}

	/**
	 * 重新加载数据
	 */
	final void reloadList(String url) {
		// Resets the selection, the shown count and the refreshing flag before each plain reload.
		selectedIds.clear(); //重新加载数据  选择ID集合清空
		totalNumView.setText("0");
		refreshing = false;

		LoadSaleGoodsTask refreshGoodsTask = new LoadSaleGoodsTask(
				this, url, null);
		refreshGoodsTask.execute();
	}

	/**
	 * 带参数提交请求
	 */
	final void putDownGoods(Map<String, String> params, String uriStr) {
		refreshing = true;
		// The same task class as reloadList, but with the parameter map instead of null.
		LoadSaleGoodsTask putDownTask = new LoadSaleGoodsTask(
				this, uriStr, params);
		putDownTask.execute();
	}

	/**
	 * 以 POST 方式向指定 url 提交表单
	 * 
	 * @param url
	 *            Web 服务 URL
	 * @param params
	 *            请求参数
	 * @return 响应字符串
	 */
	static String postForm(String url, Map<String, String> params, String charset) {

		// 设置请求参数
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				nvps.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue().trim()));
				// 此处trim()用于去除字符串首尾空格
			}
		}

		// A new client per call, always shut down in finally. UnsupportedEncodingException for a
		// bad charset is an IOException, so it also ends in "".
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			org.apache.http.client.entity.UrlEncodedFormEntity postEntity = new org.apache.http.client.entity.UrlEncodedFormEntity(
					nvps, charset);

			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(postEntity);

			HttpResponse response = client.execute(httpPost);
			HttpEntity httpEntity = null;
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				httpEntity = response.getEntity();
				return EntityUtils.toString(httpEntity);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		// Reached on any non-200 status or caught IOException.
		return "";
	}

	// 按键事件监听器
	private View.OnKeyListener keyListener = new SearchKeyListener2(this);

	/**
	 * 提示消息
	 */
	final void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 执行GET请求
	 */
	static String fetchUrl(String uriStr) {
		// Same blocking GET as the order details screen: "" on a non-200 status or IOException.
		String result = "";

		HttpGet httpGet = new HttpGet(uriStr);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(httpGet);
			HttpEntity httpEntity = null;
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				httpEntity = response.getEntity();
				result = EntityUtils.toString(httpEntity);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	// 注册广播接收器
	public void registerRefreshReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("www.selrozo.net");
		registerReceiver(refreshReceiver, intentFilter);
	}

	// 注销广播接收器
	public void unregisterRefreshReceiver() {
		// unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
		// this must run only after registerRefreshReceiver.
		unregisterReceiver(refreshReceiver);
	}

	// 广播接收器
	private BroadcastReceiver refreshReceiver = new SaleRefreshReceiver(this);

	/**
	 * 布局点击事件
	 */
	public void canc(View v) {
		// Dispatches on view id: the close id finishes, and the refresh id reloads from page 1
		// with a rebuilt URL.
		switch (v.getId()) {
		case R.id.saling_imagecanel:
			this.finish();
			break;

		case R.id.ref_img:
			curPage = 1;
			requestUrl = "https://www.mall.example/sale/v1/index.php?act="
					+ "goods_online&op=index&key="
					+ app.getLoginKey() + "&sort=1&page=10&curpage=" + curPage;
			reloadList(requestUrl);
			break;
		default:
			break;

		}
	}

	@Override
	public void finish() {
		// Clearing the queue after finishing keeps queued handler work from running on a closing
		// activity.
		super.finish();
		// 清空消息队列
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode, so any child that returns result 1 resets to
		// page 1, hides the batch bar, resets the "批量" button and reloads.
		switch (resultCode) {
		case 1:
			curPage = 1;
			requestUrl = "https://www.mall.example/sale/v1/index.php?act="
					+ "goods_online&op=index&key="
					+ app.getLoginKey() + "&sort=1&page=10&curpage=" + curPage;
			findViewById(R.id.sale_salinglayout3).setVisibility(View.GONE);
			checkView.setText("批量");
			checkView.setTextColor(Color.BLACK);

			reloadList(requestUrl);
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_saling);

		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(
				R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

		inflater = LayoutInflater.from(this.getApplication());
		// The fourth argument means not indeterminate. The dialog is shown before initViews starts
		// the first load.
		loadingDialog = ProgressDialog.show(this, "提示", "正在努力的加载中，请稍等...",
				false);
		// Must come before initViews, whose URL calls app.getLoginKey().
		app = (MyApp) this.getApplication();

		initViews();
		// Registered after the views and the first load are set up.
		registerRefreshReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterRefreshReceiver();

		// Clears pending messages before dismissing the static dialog.
		uiHandler.removeCallbacksAndMessages(null);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Enter posts message 6 and still passes the event to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			uiHandler
					.sendEmptyMessage(6);
		}

		return super.onKeyDown(keyCode, event);
	}


}
