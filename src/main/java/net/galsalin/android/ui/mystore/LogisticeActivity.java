/*
 * Shows the carrier, tracking number, goods and tracking steps for one order, given by the orderid
 * extra. onCreate checks the network, then creates the LogisticeHandler and the views.
 * loadLogistics posts message 2, fetches the express data on a new thread, and hands the body to
 * the UI thread for parsing and for binding the two list adapters. Message 1 is sent to the
 * handler on every path that ends the load. Failures other than a non-200 status also show a
 * toast.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.MyListView;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 物流详情Activity
 */
public class LogisticeActivity extends Activity {
	// 获取程序对象
	private MyApp app;
	/**
	 * Reused holder for the map built in each goods loop; a new map is made per item, so list
	 * entries stay distinct.
	 */
	private Map<String, String> goodsItem;
	private Map<String, String> trackItem;
	private List<Map<String, String>> goodsItems;
	private List<Map<String, String>> trackItems;
	/** 物流追踪列表 */
	private MyListView logisticsList;
	/** 商品列表 */
	private MyListView goodsList;
	/** 物流追踪列表适配器 */
	private LogisticeTrackAdapter logisticsAdapter;
	/** 商品适配器 */
	private LogisticeGoodsAdapter goodsAdapter;
	// 进度框
	ProgressDialog progressDialog;
	// 返回
	private ImageView backButton;
	// 快递公司名称
	private TextView companyName;
	// 运单号
	private TextView trackingNumberView;
	// 消息处理Handler
	private Handler handler;
	// 为空
	private TextView emptyView;

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 返回
		backButton = (ImageView) this.findViewById(R.id.imageBack);
		backButton.setOnClickListener(new LogisticeBackClickListener(this));
		// 商品列表
		goodsList = (MyListView) findViewById(R.id.logisticegoods);
		// 物流追踪列表
		logisticsList = (MyListView) findViewById(R.id.logistice);
		// 快递公司名字
		companyName = (TextView) findViewById(R.id.logisticename);
		trackingNumberView = (TextView) findViewById(R.id.logisticeid);
		emptyView = (TextView) findViewById(R.id.logisticenull);
	}

	/**
	 * 加载物流详情
	 * 
	 * @param order_id
	 *            订单Id
	 */
	private void loadLogistics(String order_id) {
		// Message 2 goes out before the thread starts, so the handler must already exist; onCreate
		// creates it before calling this method.
		this.handler.sendEmptyMessage(2);
		new Thread(new Runnable() {
		@Override
		public void run() {
		// order_id is read inside the anonymous Runnable, which is allowed because the parameter
		// is never reassigned.
		String url = "https://www.mall.example/mobile/index.php?act=member_order&op=get_express&key="
				+ app.getLoginKey() + "&order_id=" + order_id;
		// 日志中不输出登录key
		Log.e("logisticeurl", "get_express order_id=" + order_id);
		HttpPost request = new HttpPost(url);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// The call blocks, which is why it runs on this worker thread rather than on the UI
			// thread.
			HttpResponse response = client.execute(request);
			// A status other than 200 only sends message 1, without a toast.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(response.getEntity());
				// Parsing and every view update are posted to the UI thread, since views may only
				// be touched there.
				runOnUiThread(new Runnable() {
				@Override
				public void run() {
				try {
				// The response nests e_company inside datas. e_company supplies e_name and
				// shipping_code, and datas also supplies the order_goods and deliver_info arrays.
				JSONObject dataJson = new JSONObject(result);
				String datas = dataJson.getString("datas");

				JSONObject dataJson2 = new JSONObject(datas);

				String e_company = dataJson2.getString("e_company");

				JSONObject e_companyJson = new JSONObject(e_company);
				String e_name = e_companyJson.getString("e_name");
				companyName.setText(e_name);
				String shipping_code = e_companyJson.getString("shipping_code");
				trackingNumberView.setText(shipping_code);

				// 商品列表
				String order_goods = dataJson2.getString("order_goods");
				// 物流追踪列表
				String deliver_info = dataJson2.getString("deliver_info");

				// 初始化列表数据
				trackItems = new ArrayList<Map<String, String>>();
				goodsItems = new ArrayList<Map<String, String>>();
				// 判断查询到的物流是否为空
				if (result.equals("false")) {
					emptyView.setVisibility(View.VISIBLE);
					logisticsList.setVisibility(View.GONE);

				} else {

					// 查询物流详情 追踪物流
					JSONArray jr = new JSONArray(deliver_info);
					// Each tracking entry keeps its time and context, in the order the array lists
					// them.
					for (int i = 0; i < jr.length(); i++) {
						JSONObject o = (JSONObject) jr.get(i);
						trackItem = new HashMap<String, String>();
						trackItem.put("time", o.getString("time"));
						trackItem.put("context", o.getString("context"));
						// 将数据存入集合中
						trackItems.add(trackItem);
					}

					// 查询物流详情 商品
					JSONArray jr2 = new JSONArray(order_goods);
					// Each goods entry keeps goods_name, goods_num and goods_image_url for
					// LogisticeGoodsAdapter.
					for (int i = 0; i < jr2.length(); i++) {
						JSONObject o = (JSONObject) jr2.get(i);
						goodsItem = new HashMap<String, String>();
						goodsItem.put("goods_name", o.getString("goods_name"));
						goodsItem.put("goods_num", o.getString("goods_num"));
						goodsItem.put("goods_image_url",
								o.getString("goods_image_url"));
						// 将数据存入集合中
						goodsItems.add(goodsItem);
					}

					// 设置物流追踪列表适配器
					logisticsAdapter = new LogisticeTrackAdapter(LogisticeActivity.this,
							trackItems);
					// 设置物流追踪商品新表适配器
					goodsAdapter = new LogisticeGoodsAdapter(LogisticeActivity.this, goodsItems);

					// 绑定商品列表适配器
					goodsList.setAdapter(goodsAdapter);
					// 绑定物流追踪列表适配器
					logisticsList.setAdapter(logisticsAdapter);

					// 同知物流追踪适配器更新列表
					logisticsAdapter.notifyDataSetChanged();

					// 同知商品列表适配器更新列表
					goodsAdapter.notifyDataSetChanged();

				}
				// Message 1 is sent here after a successful parse, and the catch below sends it
				// too when parsing fails.
				handler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
					Toast.makeText(LogisticeActivity.this, "网络状态不太好喔，请稍后再试试~", Toast.LENGTH_SHORT)
							.show();
				}
				}
				});
			} else {
				handler.sendEmptyMessage(1);
			}

		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
			// The toast is posted to the UI thread because this catch runs on the worker thread.
			runOnUiThread(new Runnable() {
			@Override
			public void run() {
			Toast.makeText(LogisticeActivity.this, "网络状态不太好喔，请稍后再试试~", Toast.LENGTH_SHORT)
					.show();
			}
			});
		} finally {
			// Connections are released whatever the outcome; the body was already read into result
			// before this runs.
			client.getConnectionManager().shutdown();
		}
		}
		}).start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 通过setContentView();执行传入相应的xml文件布局，
		setContentView(R.layout.logistice);

		// The application context is cast to MyApp, which supplies the login key for the request.
		app = (MyApp) this.getApplicationContext();

		// 检测网络
		NetworkChecker networkChecker = new NetworkChecker(this);
		// The early return happens before the handler and views exist, so loadLogistics never runs
		// without them.
		if (!networkChecker.isNetworkAvailable()) {
			return;
		}

		// 获取传递的订单ID
		Intent intent = getIntent();
		String id = intent.getStringExtra("orderid");
		// The dialog is shown and dismissed at once, so none of it stays on screen here.
		progressDialog = ProgressDialog.show(this, "提示", "数据正在努力的加载中！~~");

		// 滚动条窗口
		progressDialog.dismiss();
		// 进度对话框Handler
		this.handler = new LogisticeHandler(this);

		// 初始化视图
		initViews();

		// 加载物流信息
		loadLogistics(id);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
