/*
 * Lists goods maps fetched page by page, with spinners, buttons and a keyword field wired to
 * listener classes. onCreate builds the first request URL from the login key and curPage, and
 * initViews wires the views and then loads that URL with loadGoods, which runs LoadGoodsTask.
 * parseGoodsList turns a reply into maps in goodsList, clearing it first when curPage is 1,
 * records hasMore and sends handler message 2 or 3. The Enter key sends message 6. httpPost and
 * httpGet are blocking helpers that return an empty string on failure.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wait_Up_Activity extends Activity {

	/**
	 * Labels for the category spinner, in spinner position order.
	 */
	final static String[] searchTypes = {"商品名称", "商家货号", "平台货号"};
	
	final static String[] sortOrderLabels = {"新发布优先", "新发布靠后"};
	
	ImageLoader imageLoader;
	
	DisplayImageOptions imageOptions;
	
	EditText keywordInput;
	
	ListView listView;
	
	PullToRefreshListView refreshList;
	
	MyApp app;
	
	/**
	 * Static, so it is shared across instances; onCreate shows it and onDestroy dismisses and
	 * clears it.
	 */
	static ProgressDialog loadingDialog = null;
	
	private TextView titleText;

	private Spinner categorySpinner, sortSpinner;
	
	TextView checkButton, searchButton, cancelButton, totalNumText;
	
	TextView putDownButton, deleteButton;

	LayoutInflater inflater;

	Handler handler = new WaitUpHandler(this);
	
	boolean firstLoad = true;
	
	/**
	 * url holds the last list request, message holds text set by parseGoodsList, and hasMore keeps
	 * the page's hasmore value as text.
	 */
	String url = "", message = "", keyword = "", hasMore;
	
	int loadedCount = 0;
	
	boolean loadingMore = false;
	
	SaleGoodsAdapter listAdapter;
	
	// 存放请求返回数据
	List<Map<String, String>> goodsList = new ArrayList<Map<String, String>>();
	
	private Map<String, String> currentItem = new HashMap<String, String>();
	
	/**
	 * Cleared by loadGoods, which also sets the total text to 0.
	 */
	List<String> selectedIds = new ArrayList<String>();
	
	// 页码
	int curPage = 1;
	
	/**
	 * Built during field initialization with this activity and attached to the keyword field in
	 * initViews.
	 */
	private View.OnKeyListener keyListener = new SearchKeyListener3(this);
	
	/**
	 * Returns the code field. A missing code, datas, page or goods_list key throws JSONException.
	 */
	final int parseGoodsList(JSONObject jo) throws JSONException {
		// Page 1 replaces the list and later pages append; with curPage 2, the new items follow
		// those already held. The clear runs before the code is checked, so a failed first page
		// also empties the list.
		if (curPage == 1) goodsList.clear();
		Log.e("morejson", jo.toString());
		int code = jo.getInt("code");
		if (code == 200) {
			// This is a substring test on the whole serialized reply, not on one field. When it
			// matches, datas.succ becomes the message, message 3 is sent and the screen finishes.
			if (jo.toString().contains("succ")) {
				message = jo.getJSONObject("datas").getString("succ");
				handler.sendEmptyMessage(3);
				Wait_Up_Activity.this.finish();
			}
			else {
				String pageJson = jo.getJSONObject("datas").getString("page");
				// page is read back as text and parsed again into an object, and hasmore is kept
				// as a string.
				JSONObject page = new JSONObject(pageJson);
				hasMore = page.getString("hasmore");
				String dataJson = jo.getJSONObject("datas").getString("goods_list");
				// An empty list is recognised only by the exact text []. It sets a message and
				// sends message 3, and message 2 still follows.
				if (dataJson.equals("[]")) {
					message = "没有商品了!";
					handler.sendEmptyMessage(3);
				}
				else {
					JSONArray dataArray = new JSONArray(dataJson);
					for (int i = 0; i < dataArray.length(); ++i) {
						JSONObject targetObj = dataArray.getJSONObject(i);
						// Each goods item gets a fresh map, so no two entries in goodsList share
						// one map. Every item needs all eight keys, or JSONException stops the
						// loop and the items added before it stay in the list.
						currentItem = new HashMap<String, String>();
						currentItem.put("goods_commonid", targetObj.getString("goods_commonid"));
						currentItem.put("gc_name", targetObj.getString("gc_name"));
						currentItem.put("goods_name", targetObj.getString("goods_name"));
						currentItem.put("goods_jingle", targetObj.getString("goods_jingle"));
						currentItem.put("goods_price", targetObj.getString("goods_price"));
						currentItem.put("goods_image", targetObj.getString("goods_image"));
						currentItem.put("goods_serial", targetObj.getString("goods_serial"));
						currentItem.put("goods_storage", targetObj.getString("goods_storage"));
						goodsList.add(currentItem);
					}
				}
				handler.sendEmptyMessage(2);
			}
		}
		else {
			// Codes other than 200 only send message 2, beyond the page-1 clear done earlier.
			handler.sendEmptyMessage(2);
		}
		return code;
	}
	
	/**
	 * Unlike the other helpers, this one trims each value, so a null value throws
	 * NullPointerException. The client is created inside try and checked for null in finally
	 * because an exception can come first: an unsupported charset raises
	 * UnsupportedEncodingException, an IOException, and returns an empty string.
	 */
	static String httpPost(String url, Map<String, String> params, String charset) {
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		String result = "";
		if (params != null && !params.isEmpty()) {
			for (Entry<String, String> entry : params.entrySet()) {
				values.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue().trim()));
			}
		}
		UrlEncodedFormEntity entity;
		HttpClient client = null;
		try {
			entity = new UrlEncodedFormEntity(values, charset);
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			client = new DefaultHttpClient();
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}
	
	/**
	 * Resets the selection, the displayed total and loadingMore before starting LoadGoodsTask with
	 * the given url and no form params.
	 */
	final void loadGoods(String url) {
		selectedIds.clear();
		totalNumText.setText("0");
		loadingMore = false;
		LoadGoodsTask loadGoodsTask = new LoadGoodsTask(Wait_Up_Activity.this, url, null);
		loadGoodsTask.execute();
	}
	
	final void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the body of a 200 reply, or an empty string on other statuses or an IOException. An
	 * invalid URL makes the HttpGet constructor throw before the client exists, which is why
	 * finally checks for null.
	 */
	static String httpGet(String url) {
		HttpGet request;
		String result = "";
		HttpClient client = null;
		HttpResponse response;
		try {
			request = new HttpGet(url);
			client = new DefaultHttpClient();
			response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}
	
	private void initViews() {
		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// BOTH enables pulls from the start and from the end. The proxy for (true, false) labels
		// the start pull, and the proxy for (false, true) labels the end pull.
		refreshList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		refreshList.getLoadingLayoutProxy(true, false).setPullLabel(
				getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
		refreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		refreshList.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新.");
		refreshList.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
		refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载.");
		listView = refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(new PullRefreshListener2(this));
		titleText = (TextView) findViewById(R.id.sale_title);
		titleText.setText("待上架商品");
		categorySpinner = (Spinner) findViewById(R.id.chose_g_bysc);
		SpinnerItemAdapter2 searchKeywordTypeAdapter = new SpinnerItemAdapter2(
				this, this.getApplicationContext(), searchTypes);
		categorySpinner.setAdapter(searchKeywordTypeAdapter);
		categorySpinner.setOnItemSelectedListener(new SearchTypeListener(this));
		sortSpinner = (Spinner) findViewById(R.id.chose_bysc);
		SpinnerItemAdapter2 sortOrderAdapter = new SpinnerItemAdapter2(this, this.getApplicationContext(), sortOrderLabels);
		sortSpinner.setAdapter(sortOrderAdapter);
		sortSpinner.setOnItemSelectedListener(new SortTypeListener(this));
		putDownButton = (TextView) findViewById(R.id.sale_putdown);
		putDownButton.setText("上架");
		putDownButton.setOnClickListener(new ShowSelectedClickListener(this));
		deleteButton = (TextView) findViewById(R.id.sale_dele);
		deleteButton.setText("删除");
		deleteButton.setOnClickListener(new DropSelectedClickListener(this));
		totalNumText = (TextView) findViewById(R.id.saling_all_num);
		keywordInput = (EditText) findViewById(R.id.salling_keyword);
		keywordInput.setOnKeyListener(keyListener);
		checkButton = (TextView) findViewById(R.id.showcheck);
		checkButton.setOnClickListener(new BatchToggleListener(this));
		searchButton = (TextView) findViewById(R.id.sale_search);
		searchButton.setOnClickListener(new ShowLayoutTwoListener(this));
		cancelButton = (TextView) findViewById(R.id.canc_text);
		cancelButton.setOnClickListener(new ShowLayoutOneListener(this));
		ImageView deleteSearchButton = (ImageView) findViewById(R.id.delete_word);
		deleteSearchButton.setOnClickListener(new ClearSearchListener(this));
		// Loads the first page with the url built in onCreate, so that url must be set before
		// initViews runs.
		loadGoods(url);
	}
	
	public void canc(View v) {
		switch (v.getId()) {
		case R.id.saling_imagecanel:
			Wait_Up_Activity.this.finish();
			break;
		case R.id.ref_img:
			// Rebuilds the request from the current login key and curPage, keeping sort=1 and
			// page=10; with curPage 3 the query ends in curpage=3.
			url = "http://www.shop.example/sale/v1/index.php?act=goods_offline&key="
					+ app.getLoginKey() + "&sort=1&page=10&curpage=" + curPage;
			loadGoods(url);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_saling);
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
		inflater = LayoutInflater.from(this.getApplication());
		// The dialog is shown here and left visible.
		loadingDialog = ProgressDialog.show(this, "提示", "正在努力的加载中，请稍等...",
				false);
		app = (MyApp) getApplication();
		// app must be assigned first because the URL includes its login key, and the URL must be
		// set before initViews, which loads it.
		url = "http://www.shop.example/sale/v1/index.php?act=goods_offline&key="
				+ app.getLoginKey() + "&sort=1&page=10&curpage=" + curPage;
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Enter sends message 6, and the default key handling still runs, so the return value
		// comes from the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			handler.sendEmptyMessage(6);
		}
		return super.onKeyDown(keyCode, event);
	}
}
