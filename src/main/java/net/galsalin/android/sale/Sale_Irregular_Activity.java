/*
 * Shows a paged list of the store's goods fetched as JSON from the shop server. onCreate builds
 * the request address from the login key, pageNo and type, and initViews wires the spinners, the
 * search controls and the batch toggle, then sends message 3 to the IrregularHandler. requestData
 * and loadPage each send message 1 before their request and message 2 afterwards, and parse the
 * reply with handleResult or parseGoodsList; parseGoodsList adds one inflated row per goods item
 * to listLayout. postForm and httpGet return an empty string on a non-200 status or an
 * IOException, so the JSON parse that follows fails and is reported as a data error. The fields
 * url, pageNo, type and batchMode are state shared between these methods and the listener classes
 * constructed with this activity.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.VerticalScrollView;
import net.galsalin.android.ui.more.LogManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违规商品
 */
public class Sale_Irregular_Activity extends Activity {

	/**
	 * Appended as the type query parameter wherever the request address is built, in onCreate and
	 * in canc.
	 */
	String type = "lock_up";//区别排列
	/**
	 * Raw hasmore string taken from datas.page by parseGoodsList; it is kept exactly as the server
	 * sends it.
	 */
	String hasMore;// 分页说明
	/**
	 * Static, so one dialog is shared by all instances; onDestroy dismisses it and sets it back to
	 * null.
	 */
	static ProgressDialog progressDialog = null;// 进度圆圈

	TextView totalNumText, putDownButton, deleteButton, cancelButton,
			searchButton;
	EditText keywordEdit;
	LinearLayout listLayout;// 整体展示布局（主体）
	VerticalScrollView scrollView;// 下滑列表
	private Spinner sortSpinner;
	LayoutInflater inflater;// 扩展布局
	MyApp app;
	ImageLoader imageLoader;// 图片加载器
	DisplayImageOptions imageOptions;
	private ProgressBar loadMoreProgress;
	List<String> selectedIds = new ArrayList<String>();// 被选择的条目
	/**
	 * When true, new rows are built with their checkbox visible; the batch label flips it, clears
	 * the rows and requests the list again.
	 */
	boolean batchMode;// 批量选择

	/**
	 * Labels for the sort spinner; a spinner position is an index into this array.
	 */
	static final String[] sortOptions = { "新发布优先", "新发布靠后" };
	/**
	 * Labels for the search-type spinner (groupSpinner), indexed the same way.
	 */
	static final String[] searchTypes = { "商品名称", "商家货号", "平台货号" };
	private Spinner groupSpinner;
	View moreView;

	/**
	 * 消息机制
	 */
	Handler handler = new IrregularHandler(this);
	/**
	 * Current request address, rebuilt in onCreate and canc with curpage set to pageNo.
	 */
	String url = "";// 全局访问地址
	int offset = 0;
	String lastQuery = "";
	/**
	 * On code 200 it reads datas.succ, shows it as a toast and sends message 3; on any other code
	 * it sends message 2. The code is returned so the caller can show its own error toast. A
	 * missing datas or succ throws JSONException, which requestData catches.
	 */
	private int handleResult(JSONObject jsonObject) throws JSONException {
		int code = jsonObject.getInt("code");
		if (code == 200) {
			String deleteSuccess = jsonObject.getJSONObject("datas").getString(
					"succ");
			showToast(deleteSuccess);
			handler.sendEmptyMessage(3);
		} else {
			handler.sendEmptyMessage(2);
		}
		return code;
	}

	/**
	 * Starts at 1 and is sent as the curpage parameter.
	 */
	int pageNo = 1;// 当前页

	/***
	 * 排列布局样式
	 */
	private View createGoodsView(final Map<String, String> itemMap,
			boolean isSelected) {

		// The row is inflated without a parent, so it takes its layout params when parseGoodsList
		// adds it to listLayout.
		View view = inflater.inflate(R.layout.canc_items, null);

		TextView goodNum = (TextView) view.findViewById(R.id.good_num);
		TextView saleNum = (TextView) view.findViewById(R.id.sale_num);
		TextView saleGoodsName = (TextView) view
				.findViewById(R.id.sale_goods_name);
		TextView saleGoodsPrice = (TextView) view
				.findViewById(R.id.sale_goods_price);
		TextView saleGoodsNum = (TextView) view
				.findViewById(R.id.sale_goods_num);
		ImageView saleImage = (ImageView) view.findViewById(R.id.sale_image);
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.canc_checkbox);
		TextView tbelong = (TextView) view.findViewById(R.id.belong);
		TextView onlydel = (TextView) view.findViewById(R.id.ac_delete_one);
		// The single-item delete control is hidden on every row of this screen.
		onlydel.setVisibility(View.GONE);

		// The checkbox is shown only while batch mode is on; the flag is read once, when the row
		// is built.
		if (isSelected) {
			checkbox.setVisibility(View.VISIBLE);
		} else {
			checkbox.setVisibility(View.GONE);
		}
		// The listener receives this row's own item map, so a check change can be tied to that
		// particular item.
		checkbox.setOnCheckedChangeListener(new GoodsCheckChangeListener(this, itemMap));
		goodNum.setText("商品货号:" + itemMap.get("goods_serial"));
		saleNum.setText("平台货号:" + itemMap.get("goods_commonid"));
		saleGoodsName.setText(itemMap.get("goods_name"));
		saleGoodsPrice.setText("¥" + itemMap.get("goods_price"));
		saleGoodsNum.setText("库存:" + itemMap.get("goods_storage"));
		tbelong.setText(itemMap.get("gc_name"));
		// While the image loads, and when the URI is empty or loading fails, imageOptions shows
		// the default goods image.
		imageLoader.displayImage(itemMap.get("goods_image"), saleImage, imageOptions);
		return view;
	}

	/***
	 * 请求传送
	 * 
	 * @param url
	 * @param params
	 * @param encode
	 */

	private static String postForm(String url, Map<String, String> params,
			String encode) {
		// Every value is trimmed before encoding; with null or empty params the request is posted
		// with an empty form body.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				nvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue()
						.trim()));
			}
		}

		// A new client is made for every call, and its connection manager is shut down in finally
		// on both the success path and the error path.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			UrlEncodedFormEntity uefEntity = new UrlEncodedFormEntity(nvps,
					encode);

			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(uefEntity);
			HttpResponse response = client.execute(httpPost);
			// Any status other than 200 falls through to the empty-string return.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		// Callers pass this result straight to new JSONObject, which throws JSONException on an
		// empty string; that exception is then reported as a data error.
		return "";
	}

	/**
	 * 吐司机制
	 * 
	 * @param message
	 */
	void showToast(String message) {

		Toast.makeText(this, message, Toast.LENGTH_SHORT)
				.show();

	}

	private List<Map<String, String>> goodsList = new ArrayList<Map<String, String>>();
	private Map<String, String> goodsItem = new HashMap<String, String>();

	/***
	 * 加载主集合进行解析
	 */
	private int parseGoodsList(JSONObject jsonObject) throws JSONException {

		// goodsList is cleared, so it holds only the latest reply. Rows already in listLayout
		// stay, which is why canc and the batch toggle call removeAllViews before they request
		// again.
		goodsList.clear();
		Log.e("morejson", jsonObject.toString());
		int code = jsonObject.getInt("code");
		if (code == 200) {
			JSONObject jsonPage = jsonObject.getJSONObject("datas");

			// page is read as JSON text and then parsed again; getString on an object value
			// returns that object's JSON text.
			String ppage = jsonPage.getString("page");
			JSONObject jsonPage1 = new JSONObject(ppage);

			hasMore = jsonPage1.getString("hasmore");
			String listjson = jsonObject.getJSONObject("datas").getString(
					"goods_list");
			// An empty array is detected by comparing the text with "[]"; it shows the "no more
			// goods" toast and adds no rows.
			if (listjson.equals("[]")) {
				showToast("没有商品了!");
			} else {
				JSONArray jsonArray = new JSONArray(listjson);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject itemJSON = jsonArray.getJSONObject(i);
					// 创造一个Map存储每条商品
					goodsItem = new HashMap<String, String>();
					goodsItem.put("goods_commonid",
							itemJSON.getString("goods_commonid"));
					goodsItem.put("gc_name", itemJSON.getString("gc_name"));
					goodsItem.put("goods_name", itemJSON.getString("goods_name"));
					goodsItem.put("goods_jingle",
							itemJSON.getString("goods_jingle"));
					goodsItem.put("goods_price",
							itemJSON.getString("goods_price"));
					goodsItem.put("goods_image",
							itemJSON.getString("goods_image"));
					goodsItem.put("goods_serial",
							itemJSON.getString("goods_serial"));
					goodsItem.put("goods_storage",
							itemJSON.getString("goods_storage"));
					goodsList.add(goodsItem);// list集合
					// The checkbox visibility follows batchMode as it stands when the page is
					// parsed.
					View view = createGoodsView(goodsItem, batchMode);
					listLayout.addView(view);
				}
			}
			// Message 2 is sent on both branches, and loadPage sends it again in finally, so the
			// handler has to cope with receiving it more than once.
			handler.sendEmptyMessage(2);
		} else {
			handler.sendEmptyMessage(2);
		}
		return code;
	}

	/**
	 * 请求上层数据
	 * 
	 * @param tempUrl
	 */
	private void requestData(String tempUrl) {
		handler.sendEmptyMessage(1);
		int code;
		// The reply comes from a GET request; an empty result goes to the JSONException branch.
		String result = httpGet(tempUrl);
		Log.e("TAG", result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			// This test searches the whole reply text for "error", so the word anywhere in the
			// reply, such as in a success message, takes this branch. loadPage instead checks for
			// a top-level error key.
			if (result.toString().contains("error")) {
				showToast(jsonObject.getString("error"));
				LogManager logManager = new LogManager(this);
				logManager.saveLog(jsonObject.getString("error"));
				// The server's error text is shown and saved through LogManager before the
				// activity finishes.
				finish();
				handler.sendEmptyMessage(2);
			} else {
				code = handleResult(jsonObject);
				if (code != 200) {
					showToast("服务器连接异常！");
				}
			}
		} catch (JSONException e1) {
			// Message 2 is sent here and again in finally, so a parse failure produces two of
			// them.
			handler.sendEmptyMessage(2);
			e1.printStackTrace();
			showToast("数据异常！");
		} finally {
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * 直接加载上层页面
	 * 
	 * @param url
	 */
	final void loadPage(String url) {
		// Unlike requestData, this posts an empty UTF-8 form and passes the reply to
		// parseGoodsList, which adds rows.
		handler.sendEmptyMessage(1);
		int code;
		String result = postForm(url, null, "utf-8");
		Log.e("result", result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("error")) {
				showToast(jsonObject.getString("error"));
				LogManager logManager = new LogManager(this);
				logManager.saveLog(jsonObject.getString("error"));
				finish();
				handler.sendEmptyMessage(2);
			} else {
				code = parseGoodsList(jsonObject);
				if (code != 200) {
					showToast("服务器连接异常！");
				}
			}
		} catch (JSONException e1) {
			handler.sendEmptyMessage(2);
			e1.printStackTrace();
			showToast("数据异常！");
		} finally {
			handler.sendEmptyMessage(2);
		}
	}

	/***
	 * 请求上层
	 * 
	 * @param url
	 */
	private static String httpGet(String url) {

		// Same pattern as postForm, but for GET; result keeps its empty default unless the status
		// is 200.
		HttpGet httpget = new HttpGet(url);

		String result = "";

		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(httpget);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		return result;
	}

	/***
	 * 初始化各个视图的值
	 * 
	 * 适用于类型较多
	 */
	private void initViews() {

		listLayout = (LinearLayout) findViewById(R.id.saling_list_layout);

		// The load-more footer is inflated with its spinner hidden; it is not added to any layout
		// here.
		moreView = getLayoutInflater().inflate(R.layout.moredata, null);
		loadMoreProgress = (ProgressBar) moreView
				.findViewById(R.id.load_more_progress);
		loadMoreProgress.setVisibility(View.GONE);

		scrollView = (VerticalScrollView) findViewById(R.id.saling_scrol);
		// 滚动到底事件
		scrollView.setOnTouchListener(new LoadMoreTouchListener(this));

		// 普通查询排列

		groupSpinner = (Spinner) findViewById(R.id.chose_g_bysc);
		// The adapter inflates its rows from the application context; the activity itself is
		// passed as its other context.
		SpinnerAdapter groupAdapter = new SpinnerAdapter(this,
				getApplicationContext(), searchTypes);
		groupSpinner.setAdapter(groupAdapter);
		groupSpinner.setOnItemSelectedListener(new SearchTypeSelectListener(this));

		// 排序按钮

		sortSpinner = (Spinner) findViewById(R.id.chose_bysc);
		SpinnerAdapter adapter = new SpinnerAdapter(this,
				getApplicationContext(), sortOptions);
		sortSpinner.setAdapter(adapter);
		sortSpinner.setOnItemSelectedListener(new SortSelectListener(this));

		putDownButton = (TextView) findViewById(R.id.sale_putdown);
		// The put-down and delete buttons are hidden on this screen.
		putDownButton.setVisibility(View.GONE);
		deleteButton = (TextView) findViewById(R.id.sale_dele);
		deleteButton.setVisibility(View.GONE);

		totalNumText = (TextView) findViewById(R.id.saling_all_num);
		keywordEdit = (EditText) findViewById(R.id.salling_keyword);
		// keyListener is a field initializer, so it is already set when the activity is
		// constructed, before onCreate runs this.
		keywordEdit.setOnKeyListener(keyListener);

		searchButton = (TextView) findViewById(R.id.sale_search);
		searchButton.setOnClickListener(new ShowLayout2ClickListener(this));

		// 确认按钮

		cancelButton = (TextView) findViewById(R.id.canc_text);
		cancelButton.setOnClickListener(new ShowLayout1ClickListener(this));

		// 批量
		final TextView checkView = (TextView) findViewById(R.id.showcheck);
		checkView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Toggling clears every row and sends message 3, so the list is rebuilt with
				// checkboxes shown or hidden to match the new mode.
				batchMode = !batchMode;
				findViewById(R.id.sale_salinglayout3).setVisibility(batchMode ? View.VISIBLE : View.GONE);
				checkView.setText(batchMode ? "取消" : "批量");
				listLayout.removeAllViews();
				handler.sendEmptyMessage(3);
			}
		});

		ImageView deleteKeywordButton = (ImageView) findViewById(R.id.delete_word);
		deleteKeywordButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				keywordEdit.setText("");
			}
		});

		// 进入后直接跳转

		handler.sendEmptyMessage(3);
	}

	/**
	 * 点击监听搜索
	 */

	private View.OnKeyListener keyListener = new SearchKeyListener(this);

	/**
	 * 公用事件 
	 * @param v
	 */

	public void canc(View v) {

		switch (v.getId()) {

		case R.id.saling_imagecanel:
			finish();
			break;

		case R.id.ref_img:
			// Refresh clears the rows and rebuilds url with the current pageNo and type before
			// sending message 3.
			listLayout.removeAllViews();
			url = "http://www.shop.example/sale/v1/index.php?act=goods_offline&key="
					+ app.getLoginKey()
					+ "&sort=1&page=10&curpage="
					+ pageNo
					+ "&type=" + type;
			handler.sendEmptyMessage(3);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_irregular);

		// RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves the memory of
		// decoded images; images are cached both in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		imageLoader = ImageLoader.getInstance();
		inflater = LayoutInflater.from(getApplication());
		progressDialog = ProgressDialog.show(this, "提示", "正在努力的加载中，请稍等...",
				false);

		// app must be set before url is built, because the address embeds app.getLoginKey().
		app = (MyApp) this.getApplication();

		// 发送给上层

		url = "http://www.shop.example/sale/v1/index.php?act=goods_offline&key="
				+ app.getLoginKey() + "&sort=1&page=10&curpage=" + pageNo
				+ "&type=" + type;
		// initViews runs last because its closing message 3 expects url to be built already.
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check is needed because the static dialog may already have been cleared by another
		// instance's onDestroy.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Enter sends message 6, and super still handles the key, so default key handling
		// continues.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			handler.sendEmptyMessage(6);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 下拉适配器
	 * 
	 */

	private static class SpinnerAdapter extends BaseAdapter {

		LayoutInflater inflater;
		private String sortOptions[];
		Context context;

		public SpinnerAdapter(Context context, Context baseContext,
				String sortOptions[]) {
			this.inflater = LayoutInflater.from(baseContext);
			this.sortOptions = sortOptions;
			this.context = context;
		}

		@Override
		public int getCount() {
			return sortOptions.length;
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position itself, not the label at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: the ViewHolder attached as the view's tag saves repeating
			// findViewById when a view is reused.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_item, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.text_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.name.setText(sortOptions[position]);
			return convertView;
		}

		private class ViewHolder {
			private TextView name;
		}
	}

}
