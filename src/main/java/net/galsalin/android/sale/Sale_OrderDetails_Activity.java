/*
 * Shows the details of one order whose id comes from the "order_id" intent extra. onCreate
 * prepares the image loader, a hidden loading dialog and an OrderDetailsHandler stored in the
 * static uiHandler, then initViews binds every view and starts OrderDetailsLoadTask.
 * parseOrderDetails turns a response with code 200 into the scalar fields and the log and goods
 * lists, then sends message 4. showOrderDetails copies that state into the views, adds one row per
 * log entry and one image per goods item, and sends message 1, so it must run after a successful
 * parse. onDestroy detaches the static handler and dialog only when they still belong to this
 * instance.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class Sale_OrderDetails_Activity extends Activity {

	/**
	 * Built from the application context in onCreate; createLogView inflates every log row with
	 * it.
	 */
	private LayoutInflater inflater;
	private TextView orderIdView;
	private TextView orderStateView;
	private TextView paySnView;
	private TextView orderTimeView;
	private TextView paymentNameView;
	private TextView orderAmountView;
	private TextView orderDateView;
	private TextView payDateView;
	private TextView allNumView;

	TextView goodsNameView;
	TextView goodsPriceView;
	TextView goodsNumView;
	TextView saleGidView;
	TextView payMoneyView;
	TextView saleNumView;
	TextView commissionRateView;
	TextView commissionView;
	private TextView receiverNameView;
	private TextView receiverPhoneView;
	private TextView receiverAddressView;
	private TextView invoiceTypeView;
	private TextView invoiceTitleView;
	private TextView invoiceContentView;

	private LinearLayout goodsListLayout;
	private LinearLayout orderLogLayout;
	LinearLayout goodsDetailsLayout;

	private ImageView cancelImageView;
	String placeholder = "";
	/**
	 * One map per log entry, with keys log_user and log_msg. parseOrderDetails only appends and
	 * nothing here clears the list, so each successful parse adds to earlier entries.
	 */
	private List<Map<String, String>> orderLogList = new ArrayList<Map<String, String>>();
	/**
	 * One map per ordered item, holding name, price, count, commission rate and amount, serial,
	 * subtotal and image URL. createGoodsView reads only goods_image.
	 */
	private List<Map<String, String>> orderGoodsList = new ArrayList<Map<String, String>>();
	/**
	 * Reassigned for every array element, so each list entry is a distinct map rather than one
	 * shared instance.
	 */
	private Map<String, String> currentGoodsMap;
	private Map<String, String> currentLogMap;

	/**
	 * Null when the launching intent has no "order_id" extra. It is read in onCreate before
	 * initViews starts the load task.
	 */
	String orderId;
	MyApp app;
	/**
	 * Filled by parseOrderDetails and read by showOrderDetails. They stay null until a response
	 * with code 200 is parsed.
	 */
	String paySn, orderSn, addTime, stateDesc, paymentName, extendOrderCommon;
	String receiverMobile, receiverStreet, paymentTime, receiverName,
			receiverInfo;
	String orderGoodsJson;
	String invoiceInfo, invoiceTitle, invoiceType, invoiceContent;
	String orderAmount, goodsSummary;

	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;

	/**
	 * Static, so other classes can show or hide it. onCreate replaces it and onDestroy dismisses
	 * it and sets it to null.
	 */
	static Dialog loadingDialog;

	/**
	 * Static so that code outside the activity can post to the current screen. onCreate installs
	 * an OrderDetailsHandler and onDestroy may swap it for a plain Handler.
	 */
	static Handler uiHandler;
	/**
	 * Remembers which handler this instance installed. Example: instance A is created, then B
	 * replaces uiHandler, then A is destroyed. A's ownHandler no longer equals uiHandler, so B's
	 * handler is left alone.
	 */
	private Handler ownHandler;


	/**
	 * 解析订单明细
	 */
	int parseOrderDetails(JSONObject obj) throws JSONException {
		// getInt throws JSONException when "code" is missing. Any code other than 200 skips every
		// assignment and sends no message, so the caller only gets the code back.
		int code = obj.getInt("code");
		if (code == 200) {
			// 操作日志
			String orderLog = obj.getJSONObject("datas").getString("order_log");
			JSONArray logArray = new JSONArray(orderLog);
			for (int i = 0; i < logArray.length(); i++) {
				currentLogMap = new HashMap<String, String>();
				JSONObject member = logArray.getJSONObject(i);
				currentLogMap.put("log_user", member.getString("log_user"));
				currentLogMap.put("log_msg", member.getString("log_msg"));

				orderLogList.add(currentLogMap);
			}

			// 基本信息
			String orderInfo = obj.getJSONObject("datas").getString(
					"order_info");
			JSONObject orderInfoObj = new JSONObject(orderInfo);
			paySn = orderInfoObj.getString("pay_sn");
			orderSn = orderInfoObj.getString("order_sn");
			addTime = orderInfoObj.getString("add_time");// 订单创建时间
			stateDesc = orderInfoObj.getString("state_desc");
			paymentName = orderInfoObj.getString("payment_name");
			paymentTime = orderInfoObj.getString("payment_time");// 支付时间
			orderAmount = orderInfoObj.getString("order_amount");

			// For example, order_goods_type_num "2" and order_goods_num "5" give "共有2种5件产品".
			goodsSummary = "共有"
					+ orderInfoObj.getString("order_goods_type_num") + "种"
					+ orderInfoObj.getString("order_goods_num") + "件产品";

			// 收货人信息
			extendOrderCommon = orderInfoObj.getString("extend_order_common");
			JSONObject extend = new JSONObject(extendOrderCommon);
			receiverName = extend.getString("reciver_name");
			receiverInfo = extend.getString("reciver_info");
			JSONObject reciverInfo = new JSONObject(receiverInfo);
			receiverMobile = reciverInfo.getString("mobile_phone");
			receiverStreet = reciverInfo.getString("street");

			// 发票信息
			invoiceInfo = extend.getString("invoice_info");
			// Any invoice_info that does not start with "{" after trimming, including the empty
			// array "[]", sets all three invoice fields to "无". Only a JSON object is read,
			// through its Chinese keys.
			if (invoiceInfo.equals("[]")
					|| !invoiceInfo.trim().startsWith("{")) {
				invoiceTitle = "无";
				invoiceType = "无";
				invoiceContent = "无";
			} else {
				JSONObject invoice = new JSONObject(invoiceInfo);
				invoiceTitle = invoice.getString("抬头");
				invoiceType = invoice.getString("类型");
				invoiceContent = invoice.getString("内容");
			}

			// 商品列表
			orderGoodsJson = orderInfoObj.getString("order_goods");
			JSONArray goodsArray = new JSONArray(orderGoodsJson);
			for (int i = 0; i < goodsArray.length(); i++) {
				currentGoodsMap = new HashMap<String, String>();
				JSONObject member = goodsArray.getJSONObject(i);
				currentGoodsMap.put("goods_name", member.getString("goods_name"));
				currentGoodsMap.put("goods_price",
						member.getString("goods_price"));
				currentGoodsMap.put("goods_num", member.getString("goods_num"));
				currentGoodsMap.put("commis_rate",
						member.getString("commis_rate"));// 佣金比例 %
				currentGoodsMap.put("commis_price",
						member.getString("commis_price"));// 佣金 元
				currentGoodsMap.put("goods_serial",
						member.getString("goods_serial"));// 商家货号
				currentGoodsMap.put("goods_all_price",
						member.getString("goods_all_price"));// 小计 元
				currentGoodsMap.put("goods_image",
						member.getString("goods_image"));

				orderGoodsList.add(currentGoodsMap);
			}
			// Sent only after every field and both lists are filled. A JSONException partway
			// through leaves partial state and sends no message.
			uiHandler
					.sendEmptyMessage(4);

		}
		return code;

	}

	/**
	 * Inflating with a null parent means the root's layout_ attributes are not applied, and the
	 * row is not attached until showOrderDetails adds it.
	 */
	private View createLogView(Map<String, String> map) {
		View view = inflater.inflate(R.layout.order_logmsg, null);
		TextView user = (TextView) view.findViewById(R.id.log_user);
		TextView msg = (TextView) view.findViewById(R.id.log_msg);
		user.setText(map.get("log_user"));
		msg.setText(map.get("log_msg"));

		return view;
	}

	/**
	 * 创建商品视图
	 */
	private View createGoodsView(Map<String, String> map) {
		// Builds a bare 100×100 pixel ImageView; LayoutParams values are raw pixels, not dp.
		// imageOptions shows the default goods drawable while loading, for an empty URL and on
		// failure.
		ImageView image = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				100, 100);
		image.setLayoutParams(linearParams);

		imageLoader.displayImage(map.get("goods_image"), image, imageOptions);

		// 设置事件
		View.OnClickListener clickListener = new OrderDetailsFillListener(
				this, map);

		image.setOnClickListener(clickListener);

		return image;
	}

	/**
	 * 显示订单详情
	 */
	final void showOrderDetails() {

		// orderTimeView and orderDateView both receive addTime.
		orderIdView.setText(orderSn);
		orderStateView.setText(stateDesc);
		paySnView.setText(paySn);
		orderTimeView.setText(addTime);
		paymentNameView.setText(paymentName);
		orderDateView.setText(addTime);
		payDateView.setText(paymentTime);
		receiverNameView.setText(receiverName);
		receiverPhoneView.setText(receiverMobile);
		receiverAddressView.setText(receiverStreet);

		invoiceTypeView.setText(invoiceType);
		invoiceTitleView.setText(invoiceTitle);
		invoiceContentView.setText(invoiceContent);

		allNumView.setText(goodsSummary);
		// Prefixes a yen/yuan sign and a space, so "128.00" is shown as "¥ 128.00".
		orderAmountView.setText("\u00a5 " + orderAmount);

		// 添加订单日志
		for (int i = 0; i < orderLogList.size(); i++) {
			View view = createLogView(orderLogList.get(i));
			orderLogLayout.addView(view);
		}

		// 添加商品
		for (int i = 0; i < orderGoodsList.size(); i++) {
			View view = createGoodsView(orderGoodsList.get(i));
			goodsListLayout.addView(view);
		}

		// Sent only after every log row and goods image has been added.
		uiHandler.sendEmptyMessage(1);
	}

	/**
	 * 显示提示
	 */
	void showToast(String msg) {
		Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 执行GET请求
	 */
	static String fetchUrl(String uriStr) {
		// Returns "" when the status is not 200 or an IOException occurs. Each call makes a new
		// client and shuts its connections down in finally. The network I/O blocks, so this must
		// not run on the UI thread.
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

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 商品详情布局
		goodsDetailsLayout = (LinearLayout) findViewById(R.id.good_details_layout);

		// 取消按钮
		cancelImageView = (ImageView) findViewById(R.id.sale_detail_imagecanel);
		// The close listener gets the activity itself, so it can act on this screen.
		cancelImageView.setOnClickListener(new OrderDetailsCloseListener(this));

		orderIdView = (TextView) findViewById(R.id.order_details_id);
		orderStateView = (TextView) findViewById(R.id.order_details_state);
		paySnView = (TextView) findViewById(R.id.details_pay_id);
		orderTimeView = (TextView) findViewById(R.id.details_order_time);

		paymentNameView = (TextView) findViewById(R.id.paym);
		orderAmountView = (TextView) findViewById(R.id.order_all);
		orderDateView = (TextView) findViewById(R.id.order_date);
		payDateView = (TextView) findViewById(R.id.pay_date);
		allNumView = (TextView) findViewById(R.id.all_num);

		goodsNameView = (TextView) findViewById(R.id.details_goods_name);
		goodsPriceView = (TextView) findViewById(R.id.details_goods_price);
		goodsNumView = (TextView) findViewById(R.id.details_goods_num);
		saleGidView = (TextView) findViewById(R.id.details_sale_gid);
		payMoneyView = (TextView) findViewById(R.id.details_pay_money);
		saleNumView = (TextView) findViewById(R.id.details_sale_num);
		commissionRateView = (TextView) findViewById(R.id.details_sale_yongjinbili);
		commissionView = (TextView) findViewById(R.id.details_sale_yongjin);

		receiverNameView = (TextView) findViewById(R.id.shouhuoren);
		receiverPhoneView = (TextView) findViewById(R.id.lianxifangshi);
		receiverAddressView = (TextView) findViewById(R.id.shouhuodizhi);

		invoiceTypeView = (TextView) findViewById(R.id.order_leixing);
		invoiceTitleView = (TextView) findViewById(R.id.order_taitou);
		invoiceContentView = (TextView) findViewById(R.id.order_neirong);

		goodsListLayout = (LinearLayout) findViewById(R.id.scrollviewlayout);
		orderLogLayout = (LinearLayout) findViewById(R.id.log_list_layout);


		// Started only after every view above is bound, so results delivered later find all the
		// fields set.
		OrderDetailsLoadTask inintTask = new OrderDetailsLoadTask(this);
		inintTask.execute();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.order_details);
		orderId = getIntent().getStringExtra("order_id");

		app = (MyApp) getApplication();

		inflater = LayoutInflater.from(getApplication());

		// The same default drawable covers loading, empty URL and failure. Caching is on in memory
		// and on disk, and RGB_565 uses 2 bytes per pixel instead of 4.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();

		// Created and hidden at once, so the static field holds a dialog that can be shown later
		// without building it again.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this,
				"正不要命的加载中...");
		loadingDialog.dismiss();

		uiHandler = new OrderDetailsHandler(this);
		// Records the handler this instance installed, for the identity check in onDestroy.
		ownHandler = uiHandler;


		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// Resets uiHandler only when no newer instance has replaced it. Pending messages are
		// removed first so none reach this destroyed activity.
		if (ownHandler != null && uiHandler == ownHandler) {
			uiHandler.removeCallbacksAndMessages(null);
			// A plain Handler ignores messages, so later sendEmptyMessage calls, such as the one
			// in parseOrderDetails, neither reach this activity nor hit a null field.
			uiHandler = new Handler();
		}
		ownHandler = null;
	}
}
