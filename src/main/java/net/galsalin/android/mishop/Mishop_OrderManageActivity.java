/*
 * Lists a shop's orders filtered by order state: one inflated row per order, each row with its own
 * goods sublist. initViews reads the user key from the "midian_user" preferences, puts it into
 * requestParams with order_state state_new, and calls showLoading, which starts
 * OrderManageLoadTask on a new thread. loadOrders fetches through requestOrders, stores pageTotal
 * and orderList, and reports the outcome to the handler as what 200 or 500; parseOrders adds 600
 * for an empty array. addOrderItem renders one order by index from orderList together with the
 * matching goods group in orderGroups.
 */
package net.galsalin.android.mishop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.ui.custom.MyListView;
import net.galsalin.android.ui.type.AppManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 功能：订单管理
 * 路径：我的米店
 */
public class Mishop_OrderManageActivity extends Activity {
	RadioGroup stateRadioGroup;
	RadioButton stateRadio1;
	RadioButton stateRadio2;
	RadioButton stateRadio3;
	RadioButton stateRadio4;
	RadioButton stateRadio5;
	LinearLayout ordersLayout;
	LayoutInflater inflater;
	View itemView;
	EditText searchEdit; // 搜索串
	String userKey; // 用户key
	Dialog loadingDialog;

	/**
	 * Indexed in parallel with orderList by addOrderItem, so it needs an entry for every position
	 * rendered.
	 */
	ArrayList<ArrayList<HashMap<String, Object>>> orderGroups;
	ArrayList<HashMap<String, Object>> orderList;
	/**
	 * Every entry becomes a query parameter of the order request.
	 */
	HashMap<String, String> requestParams;
	String defaultStateLabel = "state_new"; // 默认显示未付款的订单
	String requestUrl = "https://www.shop.example/mobile/index.php?act=mishop_order&op=index";
	/**
	 * Updated only when a response carries page_total; otherwise it keeps its previous value.
	 */
	int pageTotal = 0; // 总页数
	int curPage = 1; // 当前页码
	/**
	 * Created during field initialisation, on the thread that constructs the activity.
	 */
	Handler handler = new OrderManageHandler(this);
	LinearLayout moreLayout;

	/**
	 * Converts a JSON array of objects into one map per element, copying every key through opt so
	 * values keep their JSON types; nested objects stay JSONObject or JSONArray. For example,
	 * [{"order_sn":"1"}] gives one map {order_sn="1"}. A parse error posts 500 and returns the
	 * elements converted before the failure.
	 */
	public ArrayList<HashMap<String, Object>> parseOrders(String json) {
		// The match is exact, so "[ ]" with a space does not post 600. The method still goes on
		// and returns an empty list.
		if (json.equals("[]")) {
			Message message = handler.obtainMessage();
			message.what = 600;
			message.sendToTarget();
		}

		ArrayList<HashMap<String, Object>> resultArrayList = new ArrayList<HashMap<String, Object>>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			/* 解析JSON 作为键值对放入objectMap */
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = (JSONObject) jsonArray.get(i);
				HashMap<String, Object> objectMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					objectMap.put(key, jsonObj.opt(key));
				}
				resultArrayList.add(objectMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = 500;
			msg.sendToTarget();
		}

		return resultArrayList;
	}

	public void initViews() {
		searchEdit = (EditText) findViewById(R.id.editText_ordermanage_sous);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ordersLayout = (LinearLayout) findViewById(R.id.goodsmanage_orderslayout);
		stateRadioGroup = (RadioGroup) findViewById(R.id.midian_order_radiogroup);

		// 加载更多
		TextView more = (TextView) findViewById(R.id.yongjin_jiazai_more);
		more.setOnClickListener(new OrderManageNextPageListener(this));

		ImageView backImageView = (ImageView) findViewById(R.id.ordermanage_image_backa);
		backImageView
				.setOnClickListener(new OrderManageCloseListener(
						Mishop_OrderManageActivity.this));
		ImageButton searchImaButton = (ImageButton) findViewById(R.id.ordermanage_sousuo_b);
		searchImaButton.setOnClickListener(new OrderManageSearchListener(this));

		stateRadio1 = (RadioButton) findViewById(R.id.midian_orderradiobutton1);
		stateRadio2 = (RadioButton) findViewById(R.id.midian_orderradiobutton2);
		stateRadio3 = (RadioButton) findViewById(R.id.midian_orderradiobutton3);
		stateRadio4 = (RadioButton) findViewById(R.id.midian_orderradiobutton4);
		stateRadio5 = (RadioButton) findViewById(R.id.midian_orderradiobutton5);
		OrderManageStateListener listener = new OrderManageStateListener(this);
		stateRadio1.setOnClickListener(listener);
		stateRadio2.setOnClickListener(listener);
		stateRadio3.setOnClickListener(listener);
		stateRadio4.setOnClickListener(listener);
		stateRadio5.setOnClickListener(listener);

		// A missing key yields "" and is still sent as the key parameter.
		SharedPreferences userPreferences = this.getSharedPreferences(
				"midian_user", Context.MODE_PRIVATE);
		userKey = userPreferences.getString("key", "");
		requestParams = new HashMap<String, String>();
		requestParams.put("key", userKey);
		requestParams.put("order_state", "state_new");
		// Runs last, so requestParams is complete before the worker thread starts.
		showLoading();
	}

	// 添加订单列表
	public void addOrderItem(int position) {
		// Inflated with no parent. Each call appends another row to ordersLayout and clears
		// nothing.
		itemView = inflater.inflate(R.layout.midian_ordermanage_listitem, null);
		TextView stateText = (TextView) itemView
				.findViewById(R.id.midain_ordermanage_zhuang_text); // 订单状态
		TextView timeText = (TextView) itemView
				.findViewById(R.id.midain_ordermanage_time_text); // 创建时间
		TextView orderIdText = (TextView) itemView
				.findViewById(R.id.midain_ordermanage_orderhao_text); // 订单号
		TextView goodsCountText = (TextView) itemView
				.findViewById(R.id.midian_order_goodsliang_text); // 商品件数
		TextView payCountText = (TextView) itemView
				.findViewById(R.id.midian_order_shifu_text); // 实付款
		TextView perText = (TextView) itemView
				.findViewById(R.id.midian_order_yonjin_text); // 佣金
		MyListView orderListView = (MyListView) itemView
				.findViewById(R.id.midian_ordermanage_goodslistView);

		// The adapter receives this activity in both of its first two arguments, plus this order's
		// goods group.
		orderListView.setAdapter(new OrderManageAdapter(
				Mishop_OrderManageActivity.this,
				Mishop_OrderManageActivity.this, orderGroups.get(position)));
		// Each value is looked up by key in the map built by parseOrders, and a numeric JSON value
		// prints in its number form.
		stateText.setText("订单状态 ："
				+ orderList.get(position).get("order_status").toString());
		timeText.setText(orderList.get(position).get("add_date").toString());
		orderIdText.setText("订单号 ："
				+ orderList.get(position).get("order_sn").toString());
		goodsCountText.setText("共"
				+ orderList.get(position).get("goods_total").toString() + "件商品");
		payCountText.setText("￥"
				+ orderList.get(position).get("order_amount").toString());
		perText.setText("佣金：￥"
				+ orderList.get(position).get("mishop_commis_total").toString());

		ordersLayout.addView(itemView);

	}

	// 显示Loading
	public void showLoading() {
		// The dialog is created before the load task starts on its own thread.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this,
				"正在加载中...");
		new Thread(new OrderManageLoadTask(this)).start();
	}

	public void loadOrders() {
		// Reset first, so any failure leaves an empty list rather than the previous page.
		orderList = new ArrayList<HashMap<String, Object>>();
		JSONObject responseJsonObject;
		String responseString = requestOrders();
		// "重新加载" is the marker requestOrders returns when the request fails or the status is not
		// 200.
		if (!responseString.equals("重新加载")
				&& responseString != null) {
			try {
				responseJsonObject = new JSONObject(responseString);
				// optString turns a numeric 200 into "200", so the check passes whether code
				// arrives as a number or as text.
				if (responseJsonObject.optString("code").equals("200")) {
					if (responseJsonObject.has("page_total"))
						pageTotal = responseJsonObject.optInt("page_total");
					String responseDataString = responseJsonObject
							.optString("datas");
					JSONObject responseDataJsonObject = new JSONObject(
							responseDataString);
					String orderListString = responseDataJsonObject.optString("order_list");
					// Not an array: the catch below posts 500 alone, without the 200.
					new JSONArray(orderListString);
					// An order_list of exactly "[]" makes parseOrders post 600, and then 200
					// follows below.
					orderList = parseOrders(orderListString);

					Message msg = handler.obtainMessage();
					msg.what = 200;
					msg.sendToTarget();
				} else {
					Message msg = handler.obtainMessage();
					msg.what = 500;
					msg.sendToTarget();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Message msg = handler.obtainMessage();
				msg.what = 500;
				msg.sendToTarget();
			}

		} else {
			Message msg = handler.obtainMessage();
			msg.what = 500;
			msg.sendToTarget();
		}
	}

	/**
	 * Builds a GET request to requestUrl plus "&" and the encoded params. For example, key=abc and
	 * order_state=state_new give "...op=index&key=abc&order_state=state_new", with the order of
	 * the pairs following the HashMap. It returns the body on status 200, and "重新加载" when
	 * requestParams is null, the status differs or any listed exception occurs.
	 */
	public String requestOrders() {
		String responseString = null;
		if (requestParams != null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			for (Entry<String, String> param : requestParams.entrySet()) {
				params.add(new BasicNameValuePair(param.getKey(), param
						.getValue()));
			}
			String postBody = URLEncodedUtils.format(params,
					"UTF-8");
			HttpClient httpClient = new DefaultHttpClient();
			// Sets a 15000 ms socket read timeout; a stalled read surfaces as an IOException and
			// yields the marker.
			httpClient.getParams().setIntParameter(
					CoreConnectionPNames.SO_TIMEOUT, 15000);
			HttpGet httpPost = new HttpGet(requestUrl + "&" + postBody);
			try {
				HttpResponse httpResponse = httpClient.execute(httpPost);
				int statusCodeInt = httpResponse.getStatusLine()
						.getStatusCode();
				if (HttpStatus.SC_OK == statusCodeInt) {
					HttpEntity httpEntity = httpResponse.getEntity();
					responseString = EntityUtils.toString(httpEntity);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (IOException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (ParseException e) {
				e.printStackTrace();
				return "重新加载";
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}

		return responseString == null ? "重新加载"
				: responseString;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mishop_ordermanage);

		// Registers the activity with AppManager before the network check, so it is added even
		// when no data loads.
		AppManager.getInstance().addActivity(this);
		
		if (new NetworkChecker(Mishop_OrderManageActivity.this)
				.isNetworkAvailable()) {
			RelativeLayout ll = (RelativeLayout) findViewById(R.id.yanse_109);
			ll.setBackgroundColor(getResources().getColor(R.color.red));

			// Looked up before initViews, since initViews ends by starting the load.
			moreLayout = (LinearLayout) findViewById(R.id.midian_order_layoutmore);
			initViews();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("onRestart", "onRestart");
	}

	/**
	 * The lifecycle callbacks after onCreate only log; nothing reloads on resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume", "onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("onStart", "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
	}
}
