/*
 * Shows commission details for one order: bill figures plus a paged order list or refund list,
 * fetched from a server endpoint. onCreate wires the views only when a network is available.
 * initViews then builds the query parameters and calls loadData, which shows a loading dialog and
 * starts RefreshRunnable on a new thread. requestData performs the blocking GET, and handleResult
 * parses the reply into dataList, billInfo, listType, pageTotal and errorMessage. Outcomes reach
 * the UI only as message codes posted to handler.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.ui.type.AppManager;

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

public class Mishop_yongjin_xiangxiActivity extends Activity {

	Context context;
	
	/**
	 * Sent to the server as the mob_no parameter; taken from the launching intent's extras.
	 */
	String mobNo;
	/**
	 * Sent as the key parameter; read from the midian_user preferences, and "order" is used when
	 * no key is stored.
	 */
	String memberKey;
	
	// 标题条的UI组件
	TextView moneyText;
	TextView commissionText;
	TextView orderNoText;
	TextView statusText;
	TextView timeText;
	
	// 账单数据组
	TextView orderMoneyText;
	TextView freightText;
	TextView commissionBText;
	
	// 订单及退款列表切换条
	TextView orderListTab;
	TextView refundTab;
	
	// UI组件
	EditText searchEdit;
	ListView listView;
		
	// Footer
	View footerView;

	/**
	 * Query parameters for each request; requestData turns each entry into one URL-encoded pair.
	 */
	HashMap<String, String> requestParams;
	
	/**
	 * Created in the constructor, so it is bound to the looper of the thread that instantiates the
	 * activity.
	 */
	Handler handler;
	Dialog loadingDialog;
	/**
	 * Set from datas.error just before message 400 is sent.
	 */
	String errorMessage;
	
	OrderListAdapter orderAdapter;
	RefundListAdapter refundAdapter;
	/**
	 * Already carries a query string, so requestData appends the parameters after an ampersand.
	 */
	String apiUrl = "https://shop.example/mobile/index.php?act=mishop_commis&op=detail";
	/**
	 * Set to 1 after an order_list reply and to 2 after a refund_list reply; it chooses between
	 * message 700 and 800 for later pages.
	 */
	int listType = 1;
	boolean autoLoad = true;
	String typeName = "order";
	/**
	 * Used only to choose the reply message: 1 or less leads to 200, and anything higher leads to
	 * 700 or 800.
	 */
	int page = 1;
	/**
	 * Overwritten from page_total whenever a reply has that field, even when the reply's code is
	 * not 200.
	 */
	int pageTotal = 1;
	
	/**
	 * Key/value pairs of datas.bill_info; null if that text fails to parse as an object.
	 */
	HashMap<String, Object> billInfo;
	/**
	 * Rows of the current order or refund list; reset to empty at the start of each handleResult
	 * call.
	 */
	ArrayList<HashMap<String, Object>> dataList;
	
	public Mishop_yongjin_xiangxiActivity () {
		this.handler = new CommissionHandler(this);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mishop_yongjin_xiangxi);
        AppManager.getInstance().addActivity(this);
		// Without a network, the layout is shown but no views are wired and no request is made.
		if (new NetworkChecker(this).isNetworkAvailable()) {
			RelativeLayout relativeLayout=(RelativeLayout) findViewById(R.id.yanse_113);
			relativeLayout.setBackgroundColor(getResources().getColor(R.color.red));
			this.context = this;
			this.mobNo = getIntent().getStringExtra(" mob_no");
			
			SharedPreferences sp = getSharedPreferences("midian_user", MODE_PRIVATE);
			memberKey = sp.getString("key","order");
			initViews();
        }
	}
    
    /**
     * 解析JSON对象
     * @param rawObject 原始JSON
     */
    public HashMap<String, Object> parseObject(String rawObject) {
    	// A literal [] sends 600, and parsing still goes on; because [] is not an object, the
    	// JSONException path then sends 500 and null is returned.
    	if (rawObject.equals("[]")) {
			Message message = this.handler.obtainMessage();
			message.what = 600;
			message.sendToTarget();
    	}
    	HashMap<String, Object> data = null;
    	try {
			JSONObject jsonObject = new JSONObject(rawObject);
			data = new HashMap<String, Object>();
			Iterator<String> keys = jsonObject.keys();
            // key与value直接放入Map中
            while(keys.hasNext()) {
                String key = keys.next();
                // opt keeps each value as the JSON library's own type, so nested objects and
                // arrays stay unconverted.
                data.put(key, jsonObject.opt(key));
            }	
    	} catch (JSONException e) {
			e.printStackTrace();
			Message message = this.handler.obtainMessage();
			message.what = 500;
			message.sendToTarget();
		}
    	return data;
    }
     
    public void initViews () {
    	// 头部按钮
    	ImageView backButton = (ImageView) this.findViewById(R.id.yongjin_xiangxi_imageBacka);
    	backButton.setOnClickListener(new FinishClickListener(this));
    	
    	// 标题条的UI组件
		moneyText = (TextView) this.findViewById(R.id.yongjin_xiangxi_money);
		commissionText = (TextView) this.findViewById(R.id.yongjin_xiangxi_yongjin);
		orderNoText = (TextView) this.findViewById(R.id.xiangxi_danhao);
		statusText = (TextView) this.findViewById(R.id.xiangxi_zhuangtai);
		timeText = (TextView) this.findViewById(R.id.xiangxi_time);
		
	     // ListView的footer
		 this.footerView = this.getLayoutInflater().inflate(R.layout.yongjin_test_more, null);
		 this.listView = (ListView) this.findViewById(R.id.yongjinmanage_xiangxi_listviewa);
		 this.listView.addFooterView(this.footerView);
	     TextView moreButton = (TextView) this.footerView.findViewById(R.id.yongjin_jiazai_more);
	     moreButton.setOnClickListener(new LoadMoreClickListener(this));
        
        searchEdit = (EditText) this.findViewById(R.id.midian_yongjinxx_editText);
        ImageButton searchButton = (ImageButton) this.findViewById(R.id.yongjinxximage_sousuo_b);
        searchButton.setOnClickListener(new SearchClickListener(this));
        
        // 账单数据组
        orderMoneyText = (TextView) this.findViewById(R.id.yongjinxiangxi_orderjineb);
        freightText = (TextView) this.findViewById(R.id.yongjinxiangxi_yunfeib);
        commissionBText = (TextView) this.findViewById(R.id.yongjinxiangxi_yongjinb);
        
        // 订单及退款列表切换条
        orderListTab = (TextView) this.findViewById(R.id.yongjin_xx_orderliebiao);
        orderListTab.setOnClickListener(new OrderTabClickListener(this));
        refundTab = (TextView) this.findViewById(R.id.yongjin_xx_tuikuanorder);
        refundTab.setOnClickListener(new RefundTabClickListener(this));
        
        // 请求参数
		requestParams = new HashMap<String, String>();
		requestParams.put("key", memberKey);
		requestParams.put("mob_no", mobNo);
		// The first request always asks for the order list.
		requestParams.put("type", "order");
		this.loadData();
    }

    public ArrayList<HashMap<String, Object>> parseArray(String rawArray) {
		// [] sends 600 and then yields an empty list.
		if (rawArray.equals("[]")) {
			Message message = this.handler.obtainMessage();
			message.what = 600;
			message.sendToTarget();
		}
		JSONArray jsonArray = null;
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		try {
			jsonArray = new JSONArray(rawArray);
			int length = jsonArray.length();
			JSONObject obj;
			// JSONArray转成ArrayList遍历
			for (int i = 0; i < jsonArray.length(); i++) {
				obj = (JSONObject) jsonArray.get(i);
				HashMap<String, Object> item = new HashMap<String, Object>();
				Iterator<String> keys = obj.keys();
				while(keys.hasNext()) {
					String key = keys.next();
					item.put(key, obj.opt(key));
				}
				data.add(item);
			}
		} catch (JSONException e) {
			// After message 500, the rows parsed before the bad element are still returned.
			e.printStackTrace();
			Message message = this.handler.obtainMessage();
			message.what = 500;
			message.sendToTarget();
		}
		return data;
	}
    
    public void loadData () {
    	this.loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
    	// RefreshRunnable runs on its own thread, leaving the calling thread free while the dialog
    	// is shown.
    	new Thread(new RefreshRunnable(this)).start();
    }
    
    /**
     * Blocks for the whole GET, so it must not run on the main thread. Returns the body only for
     * HTTP 200; a non-200 status, any caught exception or null requestParams yields the sentinel
     * "重新加载" instead.
     */
    public String requestData () {
		String responseJson = null;
		if (requestParams != null) {
			List<NameValuePair> requestData = new ArrayList<NameValuePair>();
			Set<Map.Entry<String, String>> requestParamsSet = requestParams.entrySet();
			for(Map.Entry<String, String> entry : requestParamsSet) {
				requestData.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			// Example: key=k and type=order give "key=k&type=order", with values percent-encoded
			// as UTF-8; the order of the pairs follows HashMap iteration and is not fixed.
			String url = URLEncodedUtils.format(requestData, "UTF-8");
			HttpClient httpClient = new DefaultHttpClient();
			// Sets a 15-second read timeout; no connect timeout is set here.
			httpClient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
			HttpGet httpGet = new HttpGet(apiUrl + "&" + url);
			try {
				HttpResponse response = httpClient.execute(httpGet);
				if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
					responseJson = EntityUtils.toString(response.getEntity());
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				responseJson = "重新加载";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				responseJson = "重新加载";
			} catch (IOException e) {
				e.printStackTrace();
				responseJson = "重新加载";
			} catch (ParseException e) {
				e.printStackTrace();
				responseJson = "重新加载";
			} finally {
				// Runs whether or not the request succeeded, releasing the client's connections.
				httpClient.getConnectionManager().shutdown();
			}
		}
		if (responseJson == null) {
			responseJson = "重新加载";
		}
		return responseJson;
	}
	
	/**
	 * Fetches one reply and turns it into fields plus message codes. 500 is sent for the sentinel,
	 * a non-200 code or bad JSON; 400 when datas has an error; and 200 for a first page, or
	 * 700/800 for later order/refund pages, sent only when bill_info is present.
	 */
	public void handleResult() {
		this.dataList = new ArrayList<HashMap<String, Object>>();
		String responseJson = this.requestData();
		if ((!responseJson.equals("重新加载")) && (responseJson != null)) {
			try {
				JSONObject obj = new JSONObject(responseJson);
				String statusCode = obj.optString("code");
				if (obj.has("page_total")) {
					pageTotal = obj.optInt("page_total");
				}
				if (statusCode.equals("200")) {
					
					String rawData = obj.optString("datas");
					JSONObject rawObj = new JSONObject(rawData);
					
					// An error does not stop processing; list and bill data in the same reply are
					// still handled.
					if (rawObj.has("error")) {
						errorMessage = rawObj.optString("error");
						Message message = this.handler.obtainMessage();
						message.what = 400;
						message.sendToTarget();
					}
					
					if (rawObj.has("order_list")) {
						listType = 1;
						this.dataList = parseArray(rawObj.optString("order_list"));
					}
					// Checked after order_list, so a reply that has both lists ends as the refund
					// list with listType 2.
					if (rawObj.has("refund_list")) {
						listType = 2;
						this.dataList = parseArray(rawObj.optString("refund_list"));
					}
					// Without bill_info no success message is sent, even when a list was parsed.
					if (rawObj.has("bill_info")) {
						
						this.billInfo = new HashMap<String, Object>();
					    this.billInfo = parseObject(rawObj.optString("bill_info"));
					    // Example: page 3 with listType 1 sends 700, while page 1 sends 200
					    // whatever the list type.
					    if (this.page > 1) {
					    	if (listType == 1) {
					    		Message message = this.handler.obtainMessage();
					    		message.what = 700;
					    		message.sendToTarget();
					    	} else {
					    		Message message = this.handler.obtainMessage();
					    		message.what = 800;
					    		message.sendToTarget();
					    	}
					    } else {
					    	Message message = this.handler.obtainMessage();
							message.what = 200;
							message.sendToTarget();
					    }
					}
				} else {
					Message message = this.handler.obtainMessage();
					message.what = 500;
					message.sendToTarget();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message message = this.handler.obtainMessage();
				message.what = 500;
				message.sendToTarget();
			}
		} else {
			Message message = this.handler.obtainMessage();
			message.what = 500;
			message.sendToTarget();
		}
	}
	

	/**
	 * 销毁当前活动
	 */
	@Override
	protected void onDestroy() {
		// onDestroy only calls through; the lifecycle overrides below also log their own name,
		// using that name as the tag.
		super.onDestroy();
	}
	/**
	 * 暂停当前活动
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause","onPause");
	}
	/**
	 * 重启当前活动
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("onRestart","onRestart");
	}
	/**
	 * 继续运行当前活动
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume","onResume");
	}
	/**
	 * 开始或重启当前活动
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.e("onStart","onStart");
	}
	/**
	 * 停止当前活动
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop","onStop");
	}
}
