/*
 * Lists the store's orders in a pull-to-refresh list and refills them through OrderListLoadTask.
 * loadOrders, reloadOrders and onActivityResult each build a request address from the login key, a
 * filter and curpage. parseOrders appends each order as a string map to orderItems and records
 * hasmore. Each of four tab labels recolours itself, sets statusFilter, moves tabLine under it and
 * reloads from page 1. The static handler is set to a NewOrderHandler in onCreate, and onDestroy
 * replaces it only if it is still the one this instance installed; a broadcast receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package net.galsalin.android.sale;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 订单管理
 * 
 * 
 */
public class Sale_NewOrder_ManagerActivity extends ListActivity {

	MyApp app;
	// 访问接口地址
	String url;
	// 加载提醒滚动圆圈
	static Dialog loadingDialog;
	// 第几页
	int pageNo = 1;
	// searchQuery变量用于基本查询
	String searchQuery = "";
	// 订单状态
	String statusFilter = "";
	// 订单ID检索
	private RelativeLayout categorySearch;

	PullToRefreshListView refreshListView;
	// 获取视图
	ListView orderListView;
	/**
	 * Set by initTabLine; each tab slot is one fifth of this width.
	 */
	private int screenWidth;
	LayoutInflater inflater;
	/*
	 * 用于提示或加载完毕 hasMore 有();无（0）
	 */
	String hasMore = "0";
	// 几个排列哦
	List<Map<String, String>> orderItems = new ArrayList<Map<String, String>>();
	/**
	 * Reassigned to a new map for each order, so every entry in orderItems is a separate map.
	 */
	private Map<String, String> orderItem;

	private ImageView searchButton;
	TextView allOrdersTab, pendingPayTab, pendingShipTab, pendingReceiveTab;
	ImageView tabLine;
	SaleOrderAdapter pullHelper;// 上拉刷新

	/**
	 * Static, so the listener classes and the load task can reach it, and a newer instance's
	 * onCreate overwrites it.
	 */
	static Handler handler;
	/**
	 * Records the handler this instance installed, so onDestroy can tell whether the static field
	 * still points to it.
	 */
	private Handler ownHandler;
	private BroadcastReceiver receiver = new OrderStateReceiver(this);

	/**
	 * Appends to orderItems without clearing; callers clear the list before a page-1 load. The
	 * page data is read as JSON text and parsed again, and extend_order_goods is kept as raw JSON
	 * text.
	 */
	int parseOrders(JSONObject jsonObject) throws JSONException {

		int code = jsonObject.getInt("code");
		if (code == 200) {
			String pageJson = jsonObject.getJSONObject("datas").getString(
					"page");
			JSONObject jsonPage = new JSONObject(pageJson);
			hasMore = jsonPage.getString("hasmore");

			String orderListJson = jsonObject.getJSONObject("datas").getString(
					"order_list");
			// 遍历订单数组
			JSONArray orderArray = new JSONArray(orderListJson);
			for (int i = 0; i < orderArray.length(); i++) {
				orderItem = new HashMap<String, String>();
				JSONObject orderJson = orderArray.getJSONObject(i);
				orderItem.put("order_id", orderJson.getString("order_id"));
				orderItem.put("order_sn", orderJson.getString("order_sn"));
				orderItem.put("order_amount",
						orderJson.getString("order_amount"));
				orderItem.put("shipping_fee",
						orderJson.getString("shipping_fee"));
				orderItem.put("refund_state",
						orderJson.getString("refund_state"));
				orderItem.put("order_state", orderJson.getString("order_state"));
				orderItem.put("state_desc", orderJson.getString("state_desc"));
				orderItem.put("payment_code",
						orderJson.getString("payment_code"));
				orderItem.put("payment_name",
						orderJson.getString("payment_name"));
				orderItem.put("if_cancel", orderJson.getString("if_cancel"));
				orderItem.put("if_modify_price",
						orderJson.getString("if_modify_price"));
				orderItem.put("if_send", orderJson.getString("if_send"));
				orderItem.put("if_lock", orderJson.getString("if_lock"));
				orderItem.put("if_deliver", orderJson.getString("if_deliver"));
				orderItem.put("is_gift_bag", orderJson.getString("is_gift_bag"));
				orderItem.put("order_goods_num",orderJson.getString("order_goods_num"));
				orderItem.put("order_goods_type_num",orderJson.getString("order_goods_type_num"));
				orderItem.put("extend_order_goods",orderJson.getString("extend_order_goods"));
				orderItems.add(orderItem);
			}
		}

		return code;
	}

	/**
	 * 移动标尺
	 * 
	 * @param offset
	 */
	void moveTabLine(int offset) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine
				.getLayoutParams();
		// Integer division is applied before the multiply. For a width of 1080 the slot is 216, so
		// offset 3 gives a left margin of 648; for 1081 the slot is still 216.
		lp.leftMargin = screenWidth / 5 * offset;
		tabLine.setLayoutParams(lp);
	}

	/**
	 * 吐司机制
	 * 
	 * @param message
	 */
	final void showToast(String message) {
		// Uses the application context, so the toast does not hold a reference to this activity.
		Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
	}

	/***
	 * 加载订单列表
	 * 
	 * @param url
	 */

	final void reloadOrders(String url) {
		// Resets to page 1 and rewrites every curpage=digits to the new page, so "&curpage=4"
		// becomes "&curpage=1" whatever pageNo the caller used.
		this.orderItems.clear();
		this.pageNo = 1;
		this.url = url.replaceAll("curpage=\\d+", "curpage=" + pageNo);
		new OrderListLoadTask(Sale_NewOrder_ManagerActivity.this, this.url).execute();
	}

	/***
	 * 分离访问
	 * 
	 * @param url
	 * @return
	 */
	static String httpGet(String url) {

		// Returns the body only on status 200; otherwise, or on an IOException, it returns an
		// empty string. The client is always shut down.
		HttpGet httpget = new HttpGet(url);

		String result = "";
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(httpget);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
				return result;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * 恢复颜色
	 */
	private void resetTabColors() {
		// Every tab is reset to black first; the click handler then colours the chosen tab.
		allOrdersTab.setTextColor(Color.BLACK);
		pendingPayTab.setTextColor(Color.BLACK);
		pendingShipTab.setTextColor(Color.BLACK);
		pendingReceiveTab.setTextColor(Color.BLACK);
		tabLine.setVisibility(View.VISIBLE);
	}

	/**
	 * 滑动tab跟随
	 */
	private void initTabLine() {
		// Makes the line one fifth of the screen width, with a one-fifth left margin that the
		// moveTabLine call made after this replaces.
		DisplayMetrics metric = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine
				.getLayoutParams();
		lp.leftMargin = screenWidth / 5;
		lp.width = screenWidth / 5;
		tabLine.setLayoutParams(lp);
	}

	private void loadOrders() {
		// The first-page load has no status filter and no page parameter, unlike the addresses
		// built by the tabs.
		url = "https://www.shop.example/sale/v1/index.php?act=store_order&key="
				+ app.getLoginKey() + "&curpage=" + pageNo;
		new OrderListLoadTask(Sale_NewOrder_ManagerActivity.this, url).execute();
	}

	/***
	 * 初始化视图
	 */

	private void initViews() {

		searchButton = (ImageView) findViewById(R.id.search_order);
		searchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(Sale_NewOrder_ManagerActivity.this,
						Sale_Search_Activity.class);
				// The search screen's result comes back through onActivityResult under this
				// request code.
				startActivityForResult(intent1,RequestTag.ORDER_FILTER_SEARCH);
				overridePendingTransition(R.anim.hold, R.anim.push_up_out);
			}
		});

		tabLine = (ImageView) findViewById(R.id.order_tab_line_iv);
		initTabLine();
		moveTabLine(0);

		allOrdersTab = (TextView) findViewById(R.id.sale_order_all);
		allOrdersTab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetTabColors();
				allOrdersTab.setTextColor(Color.rgb(255, 127, 63));
				statusFilter = "";
				moveTabLine(0);
				reloadOrders("https://www.shop.example/sale/v1/index.php?act=store_order&key="
						+ app.getLoginKey()
						+ statusFilter
						+ "&page="
						+ "10&curpage=" + pageNo);
			}
		});
		pendingPayTab = (TextView) findViewById(R.id.sale_order_dfukuan);
		pendingPayTab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetTabColors();
				pendingPayTab.setTextColor(Color.rgb(255, 127, 63));
				// The filter string is appended to the address exactly as written; this tab sends
				// order_state=10.
				statusFilter = "&order_state=10";
				moveTabLine(1);
				reloadOrders("https://www.shop.example/sale/v1/index.php?act=store_order&key="
						+ app.getLoginKey()
						+ statusFilter
						+ "&page="
						+ "10&curpage=" + pageNo);
			}
		});
		pendingShipTab = (TextView) findViewById(R.id.sale_order_dfahuo);
		pendingShipTab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetTabColors();
				pendingShipTab.setTextColor(Color.rgb(255, 127, 63));
				statusFilter = "&order_state=20";
				moveTabLine(2);
				reloadOrders("https://www.shop.example/sale/v1/index.php?act=store_order&key="
						+ app.getLoginKey()
						+ statusFilter
						+ "&page="
						+ "10&curpage=" + pageNo);
			}
		});

		pendingReceiveTab = (TextView) findViewById(R.id.sale_order_dshouhuo);
		pendingReceiveTab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetTabColors();
				pendingReceiveTab.setTextColor(Color.rgb(255, 127, 63));
				statusFilter = "&order_state=30&sign=0";
				moveTabLine(3);
				reloadOrders("https://www.shop.example/sale/v1/index.php?act=store_order&key="
						+ app.getLoginKey()
						+ statusFilter
						+ "&page="
						+ "10&curpage=" + pageNo);
			}
		});

		initTabLine();
		moveTabLine(0);
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// BOTH allows a pull from the top and a pull from the bottom. In the label calls below,
		// proxy (true, false) sets the top labels and (false, true) sets the bottom labels.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
		refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新.");
		refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
		refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载.");
		refreshListView.setOnRefreshListener(new OrderListRefreshListener(this));
		orderListView = refreshListView.getRefreshableView();
		categorySearch = (RelativeLayout) findViewById(R.id.fenleisearch);
		categorySearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Sale_NewOrder_ManagerActivity.this,
						OmniOrdersActivity.class);
				startActivityForResult(intent, RequestTag.ORDER_FILTER_SEARCH);
				overridePendingTransition(R.anim.hold, R.anim.fade_out);
			}
		});
		// Called last, once the list view and the tabs exist, so the first load has its views
		// ready.
		loadOrders();
	}

	public void registerOrderReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts whose action matches this exact string reach the receiver.
		intentFilter.addAction("www.selrozo.net" );
		registerReceiver(receiver, intentFilter);
	}

	public void unregisterOrderReceiver() {
		// Must pair with the registration in onCreate, because unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered.
		unregisterReceiver(receiver);
	}

	/**
	 * 摘要过滤回调
	 */
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is null when the opened screen returns no result. A non-empty result string is
		// appended after curpage, the page resets to 1 and the list is cleared before loading.
		if (data == null) {
			return;
		}
		Bundle bundle = data.getExtras();
		String filterQuery = bundle.getString("result");
		if (!filterQuery.equals("")) {
			this.pageNo = 1;
			url = "https://www.shop.example/sale/v1/index.php?act=store_order&key="
					+ app.getLoginKey() + "&curpage=" + pageNo + filterQuery;
			orderItems.clear();
			new OrderListLoadTask(Sale_NewOrder_ManagerActivity.this, url).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neworder_manager);
		app = (MyApp) getApplication();
		inflater = LayoutInflater.from(this);
		// The dialog is created and then dismissed at once, so it already exists when a later load
		// shows it.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正不要命的加载中...");
		loadingDialog.dismiss();
		handler = new NewOrderHandler(this);
		ownHandler = handler;
		initViews();
		registerOrderReceiver();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterOrderReceiver();
		// The handler is reset only if the static field still holds this instance's handler, so a
		// newer instance's handler is left alone. The plain Handler that replaces it does nothing
		// with the messages it receives.
		if (ownHandler != null && handler == ownHandler) {
			handler.removeCallbacksAndMessages(null);
			handler = new Handler();
		}
		ownHandler = null;
		// loadingDialog is static, so this dismisses whichever dialog was created last.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
