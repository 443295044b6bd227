/*
 * Shows the details of one store order. loadData opens a loading dialog and starts a worker
 * thread. requestOrderDetail fetches the order by id and login key and reports the outcome to
 * handler as message 200, 500 or 600. fillViews turns the stored orderInfo map into goods rows,
 * receiver, invoice, logistics and log lines. Server JSON is flattened into string values by
 * jsonToMap, so nested sections arrive as JSON text and are parsed again. Goods and log rows are
 * appended to their containers, so both containers must be emptied before a reload.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order_details_Activity extends Activity {
	Dialog loadingDialog;

	/**
	 * Holds the order fields from the last successful request, each as a string; fillViews reads
	 * it, so it must be set before fillViews runs.
	 */
	HashMap<String, Object> orderInfo;
	ArrayList<HashMap<String, Object>> goodsList;
	DisplayImageOptions imageOptions;
	ImageLoader imageLoader;
	LinearLayout goodsListLayout;
	TextView orderSnView;
	TextView stateView;
	TextView totalView;
	TextView receiverNameView;
	TextView receiverPhoneView;
	TextView addressView;
	TextView logisticsView;
	TextView logisticsTimeView;
	LinearLayout storeLayout;
	TextView storeNameView;
	TextView paymentView;
	TextView invoiceTypeView;
	TextView invoiceTitleView;
	TextView invoiceContentView;
	TextView totalMoneyView;
	TextView giftCardView;
	TextView discountView;
	TextView shippingFeeView;
	TextView payMoneyView;
	LinearLayout logLayout;
	private MyApp app;
	String orderId;
	/**
	 * Written before message 600 is sent, so whatever handles that message can read the server's
	 * error text.
	 */
	String errorMessage;
	/**
	 * Created when the field is initialised, so it is ready before onCreate and before any worker
	 * thread posts to it.
	 */
	Handler handler = new OrderDetailsHandler(this);

	/**
	 * JSONObject转HashMap
	 */
	public HashMap<String, Object> jsonToMap(String jsonStr) {
		// Every value goes through optString, so nested objects or arrays are stored as their JSON
		// text; for example {"a":{"b":1}} maps "a" to the string {"b":1}.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			Iterator<?> keys = json.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				String value = json.optString(key);
				map.put(key, value);
			}
		} catch (JSONException e) {
			// On malformed input the error is only printed, and the map is returned with whatever
			// keys were read before the failure, possibly none.
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {

		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_goods_image_240)
		.showImageForEmptyUri(R.drawable.default_goods_image_240)
		.showImageOnFail(R.drawable.default_goods_image_240)
		.cacheInMemory(true).cacheOnDisk(true).build();
		imageLoader = ImageLoader
				.getInstance();

		goodsListLayout = (LinearLayout) findViewById(R.id.goods_list_orderxiangx);
		orderSnView = (TextView) findViewById(R.id.dingdanhaomxq);
		stateView = (TextView) findViewById(R.id.dingdanzhuangtx);
		totalView = (TextView) findViewById(R.id.dingdanjinexx);
		receiverNameView = (TextView) findViewById(R.id.shouhuorennamexx);
		receiverPhoneView = (TextView) findViewById(R.id.shouhrendianhuaxx);
		addressView = (TextView) findViewById(R.id.shouhuode_dizxx);
		logisticsView = (TextView) findViewById(R.id.wuliuxinxi_xx);
		logisticsView.setOnClickListener(new LogisticsClickListener2(this));
		logisticsTimeView = (TextView) findViewById(R.id.wuliushijianxx);
		storeLayout = (LinearLayout) findViewById(R.id.layout_dianpujr);
		storeLayout.setOnClickListener(new StoreClickListener(this));
		storeNameView = (TextView) findViewById(R.id.dainpum_orderxiangxi);
		paymentView = (TextView) findViewById(R.id.fukuangfangs_xiangx);
		// invoice
		invoiceTypeView = (TextView) findViewById(R.id.fapiaoleixing_xiangx);
		invoiceTitleView = (TextView) findViewById(R.id.fapiaotaitou_xiangx);
		invoiceContentView = (TextView) findViewById(R.id.fapiaoneirong_xiangx);
		totalMoneyView = (TextView) findViewById(R.id.jine_xiangxorder);
		giftCardView = (TextView) findViewById(R.id.lipinka_xiangxorder);
		discountView = (TextView) findViewById(R.id.mijuan_xiangxorder);
		shippingFeeView = (TextView) findViewById(R.id.yunfei_xiangxorder);
		payMoneyView = (TextView) findViewById(R.id.shijifukuan_xiangx);
		logLayout = (LinearLayout) findViewById(R.id.xiadanxinxi_layout);
	}

	/**
	 * JSONArray转List
	 */
	public ArrayList<HashMap<String, Object>> jsonToList(String jsonStr) {
		ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
		try {
			JSONArray array = new JSONArray(jsonStr);
			for (int i = 0; i < array.length(); i++) {
				// Each array element must be a JSON object, because of this cast.
				JSONObject json = (JSONObject) array.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				Iterator<?> keys = json.keys();
				while (keys.hasNext()) {
					String key = (String) keys.next();
					// Unlike jsonToMap, opt keeps each value's JSON type, such as a number or a
					// nested object, rather than converting it to a string.
					Object value = json.opt(key);
					map.put(key, value);
				}
				dataList.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure also posts message 500 to handler, and the entries read before the
			// failure are still returned.
			Message msg = handler.obtainMessage();
			msg.what = 500;
			msg.sendToTarget();
		}
		return dataList;
	}

	/** 填充订单数据 */
	public void fillViews() {
		goodsList = new ArrayList<HashMap<String, Object>>();

		goodsList = jsonToList(orderInfo.get("extend_order_goods").toString());
		for (int i = 0; i < goodsList.size(); i++) {
			View onegoodsInfoView = LayoutInflater.from(this).inflate(R.layout.order_details_listitem, null);

			// Row ids start at 10000 plus the goods index, while the refund button below gets the
			// bare index. The third item, for example, gets row id 10002 and button id 2.
			onegoodsInfoView.setId(10000 + i);

			onegoodsInfoView.setOnClickListener(new GoodsClickListener(this));

			ImageView goodsImage = (ImageView) onegoodsInfoView
					.findViewById(R.id.orderxiangxilistitem_image);
			TextView goodsName = (TextView) onegoodsInfoView
					.findViewById(R.id.orderxiangxilistitem_goodsname);
			TextView goodsPrice = (TextView) onegoodsInfoView
					.findViewById(R.id.orderxiangxilistitem_jiage);
			TextView goodsCount = (TextView) onegoodsInfoView
					.findViewById(R.id.orderxiangxilistitem_shuliang);
			TextView applyRefund = (TextView) onegoodsInfoView
					.findViewById(R.id.orderxiangxilistitem_shenqshouh);

			imageLoader.displayImage(
					goodsList.get(i).get("goods_image_url").toString(),
					goodsImage, imageOptions);
			goodsName.setText((String) goodsList.get(i).get("goods_name"));
			// The price is prefixed with a fullwidth yen sign and the count with a multiplication
			// sign, so price "12.50" and count "3" show as "￥12.50" and " ×3".
			goodsPrice.setText("\uffe5"
					+ (String) goodsList.get(i).get("goods_price"));
			goodsCount.setText(" \u00D7"
					+ (String) goodsList.get(i).get("goods_num"));
			applyRefund.setId(i);
			// The refund button stays visible only when a refund value is present and is not "0";
			// a missing key hides it as well.
			if (goodsList.get(i).containsKey("refund")) {
				if (goodsList.get(i).get("refund").toString().equals("0")) {
					applyRefund.setVisibility(View.GONE);
				}
			} else {
				applyRefund.setVisibility(View.GONE);

			}
			applyRefund
					.setOnClickListener(new AfterSaleClickListener(this));
			goodsListLayout.addView(onegoodsInfoView);
		}
		orderSnView.setText("订单号：" + orderInfo.get("order_sn").toString());
		stateView.setText(orderInfo.get("state_desc").toString());
		totalView.setText("订单金额：￥"
				+ orderInfo.get("order_total_money").toString());
		storeNameView.setText(orderInfo.get("store_name").toString());
		paymentView.setText(orderInfo.get("payment_name").toString());
		shippingFeeView.setText("￥"
				+ orderInfo.get("shipping_fee").toString());
		payMoneyView.setText("￥" + orderInfo.get("pay_money").toString());
		discountView.setText("￥"
				+ orderInfo.get("dikou_money").toString());

		totalMoneyView.setText("￥"
				+ orderInfo.get("order_total_money").toString());
		String extendOrderCommon = orderInfo.get("extend_order_common")
				.toString();
		// Only text longer than three characters is parsed, so an empty value or a short one such
		// as "{}" skips the receiver and invoice sections and leaves those views as laid out.
		if (extendOrderCommon.length() > 3) {
			HashMap<String, Object> extendOrderCommonInfo;
			extendOrderCommonInfo = jsonToMap(extendOrderCommon);
			receiverNameView.setText(extendOrderCommonInfo.get("reciver_name")
					.toString());
			HashMap<String, Object> reciverInfo;
			reciverInfo = jsonToMap(extendOrderCommonInfo.get("reciver_info")
					.toString());
			receiverPhoneView.setText(reciverInfo.get("phone").toString());
			// The full address is built only when all four parts are present, joined with no
			// separator. Otherwise a single address field is used if present, and failing that a
			// fixed notice is shown.
			if (reciverInfo.containsKey("province")
					&& reciverInfo.containsKey("city")
					&& reciverInfo.containsKey("district")
					&& reciverInfo.containsKey("street")) {
				addressView.setText((String) reciverInfo.get("province")
						.toString()
						+ (String) reciverInfo.get("city").toString()
						+ (String) reciverInfo.get("district").toString()
						+ (String) reciverInfo.get("street").toString());
			} else if (reciverInfo.containsKey("address")) {
				addressView.setText((String) reciverInfo.get("address")
						.toString());
			} else {
				addressView.setText("地址信息不全");
			}
			HashMap<String, Object> invoice;
			String s = extendOrderCommonInfo.get("invoice_info").toString();
			// Invoice text of five characters or fewer counts as no invoice. In that case the
			// title and content views are hidden and only the type line shows a fixed text.
			if (s.length() > 5) {
				invoice = jsonToMap(extendOrderCommonInfo.get("invoice_info")
						.toString());
				invoiceTypeView.setText(invoice.get("类型").toString());
				invoiceTitleView.setText("发票抬头：" + invoice.get("抬头").toString());
				invoiceContentView.setText("发票内容：" + invoice.get("内容").toString());
			} else {
				invoiceTypeView.setText("不需要发票");
				invoiceTitleView.setVisibility(View.GONE);
				invoiceContentView.setVisibility(View.GONE);
			}
		}
		// Only the presence of the key is checked; the nested text must then parse with both
		// context and time.
		if (orderInfo.containsKey("deliver_info")) {
			HashMap<String, Object> map = jsonToMap(orderInfo.get(
					"deliver_info").toString());
			logisticsView.setText(map.get("context").toString());
			logisticsTimeView.setText(map.get("time").toString());
		} else {
			logisticsView.setText("暂无物流信息");
			logisticsTimeView.setVisibility(View.GONE);
		}
		// order_log
		ArrayList<HashMap<String, Object>> orderLogList;
		orderLogList = jsonToList(orderInfo.get("order_log").toString());
		for (int i = 0; i < orderLogList.size(); i++) {
			View logView;
			logView = LayoutInflater.from(this).inflate(
					R.layout.orderxx_zhifuxinxi_item, null);
			TextView logText = (TextView) logView
					.findViewById(R.id.zhifuxx_text);
			// Each log line reads role, time and message in that order, and ends with a semicolon.
			logText.setText(orderLogList.get(i).get("log_role").toString()
					+ "  于  " + orderLogList.get(i).get("log_time").toString()
					+ "  " + orderLogList.get(i).get("log_msg").toString()
					+ ";");
			logLayout.addView(logView);
		}
	}

	/**
	 * 后退
	 */
	public void back_fanhui(View view) {
		finish();
		// The activity finishes and also broadcasts an intent with this fixed action, which the
		// hardware back key in onKeyDown does not do.
		sendBroadcast(new Intent("www.selrozo.net"));
	}

	public void loadData() {
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this,
				"正在加载中...");
		// The loading dialog is created here on the calling thread, before the worker thread
		// starts.
		new Thread(new ReloadRunnable2(this)).start();
	}

	/**
	 * 请求订单详情数据
	 */
	public void requestOrderDetail() {
		// Blocks on a network call, so Android requires it to run off the main thread.
		try {
			String httpUrl = "https://www.store.example/mobile/index.php?act=member_order"
					+ "&op=order_detail" + "&key=" + app.getLoginKey()
					+ "&order_id=" + orderId;
			String jsonString = HttpUtil.httpGet(httpUrl);
			JSONObject datasJson = new JSONObject(jsonString);
			if (datasJson.has("code")) {
				String code = datasJson.optString("code");
				if (code.equals("200")) {
					if (datasJson.has("datas")) {
						datasJson = new JSONObject(datasJson.optString("datas"));
						if (datasJson.has("error")) {
							// A server error message is stored and logged locally, and no order
							// data is kept.
							errorMessage = datasJson.optString("error");
							handler.sendEmptyMessage(600);
							LogManager lm = new LogManager(this);
							lm.saveLog(errorMessage);
						} else if (datasJson.has("order_info")) {
							orderInfo = new HashMap<String, Object>();
							// The order is flattened with jsonToMap, so nested sections such as
							// extend_order_goods and order_log stay as JSON text for fillViews.
							orderInfo = jsonToMap(datasJson.optString("order_info"));
							handler.sendEmptyMessage(200);
						}
					}
				} else {
					// Message 500 covers a code other than "200", a missing code, and I/O or JSON
					// failures.
					handler.sendEmptyMessage(500);
				}
			} else {
				handler.sendEmptyMessage(500);
			}
		} catch (IOException e) {
			handler.sendEmptyMessage(500);
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(500);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100 && resultCode == 100) {
			// A reload happens only when the returned extras carry "panduan" set to "chenggong".
			if (data.getExtras().getString("panduan").equals("chenggong")) {
				// Both containers are emptied first because fillViews appends rows, and without
				// this the goods and log lines would appear twice.
				goodsListLayout.removeAllViews();
				logLayout.removeAllViews();
				loadData();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details_activity);
		// Without a network nothing is set up: app, orderId and the views stay unset and no
		// request is made.
		if (new NetworkChecker(this).isNetworkAvailable()) {

			app = (MyApp) getApplication();
			Intent intent = getIntent();
			orderId = intent.getStringExtra("order_id");
			initViews();
			loadData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reads the key code from the event rather than the parameter; the two match for ordinary
		// key presses. The event still goes on to the superclass after finish.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK: // 拦截返回按键
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
