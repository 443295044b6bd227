/*
 * Shows a paged, filterable list of commission bills. A background thread fetches each page over
 * HTTP GET, and the activity's main-thread Handler updates the list and shows messages. loadData
 * shows a loading dialog and starts YongjinManageLoadTask. handleResponse calls requestData,
 * parses the JSON reply into a list of maps, and sends the Handler a message code: 200 replaces
 * the adapter for the first page, 700 appends later pages, and 400, 500 and 600 dismiss the dialog
 * and show a toast. The fields params, currentPage, pageTotal and billList are shared by both
 * threads and by the listener classes that receive this activity.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mishop_YongjinmanageActivity extends Activity {
	EditText searchEdit;
	ListView listView;
	YongjinListAdapter adapter;
	RadioButton filterRadioButton1;
	RadioButton filterRadioButton2;
	RadioButton filterRadioButton3;
	RadioButton filterRadioButton4;
	RadioGroup radioGroup;
	/**
	 * pageTotal comes from the reply's page_total. currentPage is compared with it to decide
	 * whether the load-more footer stays in the list.
	 */
	int pageTotal = 1;
	int currentPage = 1;
	String errorMessage;
	String billState = "state_finished";
	Dialog loadingDialog;
	View footerView;
	/**
	 * Query parameters for every request; initViews sets the key and a bill_state filter before
	 * the first load.
	 */
	HashMap<String, String> params;
	/**
	 * Replaced at the start of each handleResponse. The 200 branch of the handler reads this
	 * field, not message.obj.
	 */
	ArrayList<HashMap<String, Object>> billList;
	String url = "https://www.mall.example/mobile/index.php?act=mishop_commis&op=index";
	Context context;
	String key;
	/**
	 * The Handler is created as the activity is built, so it is bound to the main thread, and
	 * handleMessage can touch views and dismiss loadingDialog while the background thread only
	 * posts codes. Every branch dismisses the dialog opened by loadData.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch(message.what) {
			// Appends a later page. Once currentPage reaches pageTotal the footer is removed, so
			// the user cannot request past the last page. For example, with pageTotal 3 and
			// currentPage 2 the footer stays.
			case 700:
				loadingDialog.dismiss();
				adapter.appendItems((ArrayList<HashMap<String, Object>>) message.obj);
				adapter.notifyDataSetInvalidated();
				if (currentPage >= pageTotal) {
					listView.removeFooterView(footerView);
				}
				adapter.notifyDataSetInvalidated();
				if (currentPage == 1) {
					listView.setSelection(0);
				}
				break;
			// A first page replaces the whole adapter, so earlier rows are dropped. The footer is
			// added back only when more pages remain and none is attached.
			case 200:
				loadingDialog.dismiss();
				listView.setAdapter(adapter = new YongjinListAdapter(Mishop_YongjinmanageActivity.this, context, billList));
				if (currentPage >= pageTotal) {
					listView.removeFooterView(footerView);
				} else if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerView);
				}
				break;
			// errorMessage was set by handleResponse before this message was sent.
			case 400:
				loadingDialog.dismiss();
				Toast.makeText(context, "值为英文：" + errorMessage, Toast.LENGTH_SHORT).show();
				break;
			case 500:
				loadingDialog.dismiss();
				Toast.makeText(context, "网络连接不稳定，请重新加载", Toast.LENGTH_SHORT).show();
				break;
			case 600:
				loadingDialog.dismiss();
				Toast.makeText(context, "没有数据!", Toast.LENGTH_SHORT).show();
				break;
			}
			
		}
	};
	
	/**
	 * Turns a JSON array of objects into one map per object, using the same keys and the values
	 * from opt. Nested objects or arrays are kept as JSON values, not converted. For example,
	 * [{"a":1}] gives a list with one map {a=1}. An input of "[]" also posts code 600 and returns
	 * an empty list. On a parse error, code 500 is posted and the maps parsed so far are returned.
	 */
	public ArrayList<HashMap<String, Object>> parseBillList(String bill_list_str) {
		if (bill_list_str.equals("[]")) {
			Message message = handler.obtainMessage();
			message.what = 600;
			message.sendToTarget();
		}
		ArrayList<HashMap<String, Object>> search_shops = new ArrayList<HashMap<String, Object>>();
		try {
			JSONArray shops_array = new JSONArray(bill_list_str);
			shops_array.length();
			for (int i = 0; i < shops_array.length(); i++) {
				JSONObject shop = (JSONObject) shops_array.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				Iterator<String> keys = shop.keys();
				while (keys.hasNext()) {
					String key = (String) keys.next();
					map.put(key, shop.opt(key));
				}
				search_shops.add(map);
			}
		} catch(JSONException e) {
			e.printStackTrace();
			Message message = handler.obtainMessage();
			message.what = 500;
			message.sendToTarget();
		}
		return search_shops;
	}
	
	/**
	 * Inflates the footer with no parent and attaches it before any adapter is set on the list.
	 * The footer, back button, search button, list items and the four filter buttons each get a
	 * listener holding this activity. The shared YongjinStateClickListener instance serves all
	 * four filter buttons.
	 */
	public void initViews() {
		LayoutInflater inflater = getLayoutInflater();
		footerView = inflater.inflate(R.layout.yongjin_test_more, null);
		TextView footerTextView = (TextView) footerView.findViewById(R.id.yongjin_jiazai_more);
		footerTextView.setOnClickListener(new YongjinManageNextPageListener(this));
		
		ImageView backImageView = (ImageView) findViewById(R.id.yongjinmanage_imageBacka);
		backImageView.setOnClickListener(new YongjinManageCloseListener(this));
		
		radioGroup = (RadioGroup) findViewById(R.id.midian_yongjin_radiogroup);
		
		searchEdit = (EditText) findViewById(R.id.yongjinmanage_editText1);
		ImageButton searchButton = (ImageButton) findViewById(R.id.yongjinmanage_sousuo_b);
		searchButton.setOnClickListener(new YongjinManageSearchListener(this));
		
		listView = (ListView) findViewById(R.id.mishop_yongjinmanage_listviewa);
		listView.addFooterView(footerView);
		listView.setOnItemClickListener(new YongjinManageItemClickListener(this));
		
		filterRadioButton1 = (RadioButton) findViewById(R.id.midian_yongjin_radiobutton1);
		filterRadioButton2 = (RadioButton) findViewById(R.id.midian_yongjin_radiobutton2);
		filterRadioButton3 = (RadioButton) findViewById(R.id.midian_yongjin_radiobutton3);
		filterRadioButton4 = (RadioButton) findViewById(R.id.midian_yongjin_radiobutton4);
		
		YongjinStateClickListener yongjinStateClickListener = new YongjinStateClickListener(this);
		filterRadioButton1.setOnClickListener(yongjinStateClickListener);
		filterRadioButton2.setOnClickListener(yongjinStateClickListener);
		filterRadioButton3.setOnClickListener(yongjinStateClickListener);
		filterRadioButton4.setOnClickListener(yongjinStateClickListener);
		
		// A fresh map here means the first load always uses the stored key and the finished-state
		// filter.
		params = new HashMap<String, String>();
		params.put("key", key);
		params.put("bill_state", "state_finished");
		loadData();
	}
	
	/**
	 * A new dialog is created on every call. It is dismissed only by the handler, so each load
	 * must end in exactly one handled message for it to close.
	 */
	public void loadData() {
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		Thread thread = new Thread(new YongjinManageLoadTask(this));
			thread.start();
	}
	
	/**
	 * Does blocking network I/O through requestData, so it must run off the main thread, and it
	 * reaches the UI only through handler messages. Example: with currentPage 2 and the reply
	 * {"code":"200","page_total":3,"datas":{"bill_list":[...]}}, it sets pageTotal to 3 and posts
	 * 700 carrying the parsed list. A reply with both error and bill_list posts two messages.
	 */
	public void handleResponse() {
		String response;
		billList = new ArrayList<HashMap<String, Object>>();
		response = requestData();
		if (response.equals("重新加载") || response == null) {
			Message message = handler.obtainMessage();
			message.what = 500;
			message.sendToTarget();
		} else {
			try {
				JSONObject jsonObject = new JSONObject(response);
				String code = jsonObject.optString("code");
				// pageTotal is updated whenever the field is present, even if code is not "200".
				if (jsonObject.has("page_total")) {
					pageTotal = jsonObject.optInt("page_total");
				}
				if (code.equals("200")) {
					// optString returns the nested object as JSON text, which is parsed again on
					// the next line.
					String data = jsonObject.optString("datas");
					JSONObject jsonObject_data = new JSONObject(data);
					if (jsonObject_data.has("error")) {
						errorMessage = jsonObject_data.optString("error");
						Message message = handler.obtainMessage();
						message.what = 400;
						message.sendToTarget();
					}
					if (jsonObject_data.has("bill_list")) {
						String bill_list_str = jsonObject_data.optString("bill_list");
						billList =  parseBillList(bill_list_str);
						// Later pages are passed in message.obj for appending; the first page is
						// read from billList by the handler.
						if (currentPage > 1) {
							Message message = handler.obtainMessage();
							message.obj = billList;
							message.what = 700;
							message.sendToTarget();
						} else {
							Message message = handler.obtainMessage();
							message.what = 200;
							message.sendToTarget();
						}
					}
				} else {
					Message message = handler.obtainMessage();
					message.what = 500;
					message.sendToTarget();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message message = handler.obtainMessage();
				message.what = 500;
				message.sendToTarget();
			}
		}
	}
	
	// Returns "重新加载" as a failure marker when the request does not succeed
	public String requestData() {
		// Builds a GET request from params. If params is null, no request is made and the failure
		// marker is returned.
		String response = null;
		if (params != null) {
			List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
			Iterator iterator = params.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
				requestParams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			// URL-encodes every pair as UTF-8 and joins the result with "&", because url already
			// has a query string. For example, key=abc and bill_state=state_finished give
			// "...op=index&key=abc&bill_state=state_finished", in HashMap order.
			String strParams = URLEncodedUtils.format(requestParams, HTTP.UTF_8);
			HttpClient httpClient = new DefaultHttpClient();
			// Sets only the socket read timeout, 15000 ms; no connect timeout is set here.
			httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 15000);
			HttpGet httpGet = new HttpGet(url + "&" + strParams);
			try {
				HttpResponse httpResponse = httpClient.execute(httpGet);
				// Any status other than 200 leaves response null, which becomes the failure marker
				// below.
				if (HttpStatus.SC_OK == httpResponse.getStatusLine().getStatusCode()) {
					response = EntityUtils.toString(httpResponse.getEntity());
				} 
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (ClientProtocolException e) {	
				e.printStackTrace();
				return "重新加载";
			}catch (IOException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (ParseException e) {
				e.printStackTrace();
				return "重新加载";
			} finally {
				// Runs on every path, including the early returns, so the client's connections are
				// released after each request.
				httpClient.getConnectionManager().shutdown();
			}
		}
		if (response == null) {
			response = "重新加载";
		}
		return response;
	}
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mishop_yongjinmanage);
		AppManager.getInstance().addActivity(this);
		final NetworkChecker networkChecker = new NetworkChecker(this);
		// Without a network, no views are bound and nothing is loaded.
		if (networkChecker.isNetworkAvailable()) {
			final RelativeLayout layout = (RelativeLayout) findViewById(R.id.yanse_115);
			layout.setBackgroundColor(getResources().getColor(R.color.red));
			context = this;
			// The key comes from the "midian_user" preferences and is the empty string if it was
			// never stored.
			final SharedPreferences preferences = this.getSharedPreferences("midian_user", Context.MODE_PRIVATE);
			key = preferences.getString("key", "");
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
		// The lifecycle overrides only log at error level, using the method name as tag.
		Log.e("onPause", "onPause");
	}    
	  
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("onRestart", "onRestart");
	}  
	 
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
