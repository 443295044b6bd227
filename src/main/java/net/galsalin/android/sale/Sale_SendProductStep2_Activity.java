/*
 * Loads the express list for one order, given by the order_id intent extra, and submits a delivery
 * for that order; both requests run through SendProductTask with a form that carries the login
 * key. parseResponse interprets a reply: it either fills items with entries or, when the datas
 * text contains succ, reports success, broadcasts an intent and closes the screen. The static
 * handler can be reached without an instance, and this activity swaps it for a plain Handler when
 * destroyed. httpPost is a blocking form POST helper that returns an empty string on failure.
 */
package net.galsalin.android.sale;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Timer;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sale_SendProductStep2_Activity extends ListActivity {
	
	DeliverItemAdapter adapter;
	
	String resultMessage = "";

	PullToRefreshListView refreshListView;
	
	/**
	 * Static, so one dialog is shared across instances; onCreate replaces it and onDestroy
	 * dismisses and clears it.
	 */
	static Dialog loadingDialog;
	
	ListView listView;
	
	private MyApp app;
	
	String shippingCode = "";
	
	private TextView sureButton, noShippingText;
	
	private ImageView cancelImage;
	
	/**
	 * Static so it can be reached without an instance; parseResponse sends message 3 through it.
	 * ownHandler records which handler this instance installed.
	 */
	static Handler handler;
	private Handler ownHandler;
	
	AlertDialog dialog = null;
	
	private String orderId;
	
	List<Map<String, String>> items = new ArrayList<Map<String,String>>();
	
	private Map<String, String> params;

	private String url;
	
	/**
	 * Sent as shipping_express_id by submitDeliver; it stays e1000 unless it is changed before
	 * that call.
	 */
	String shippingExpressId = "e1000";

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.defult_delivery);
		app = (MyApp) getApplication();
		// The dialog is built and then dismissed at once, so it starts hidden.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(
				Sale_SendProductStep2_Activity.this, "正不要命的加载中...");
		loadingDialog.dismiss();
		// handler and orderId are set before initViews, because initViews starts the first request
		// through loadExpress.
		handler = new SendProductHandler(this);
		ownHandler = handler;
		Intent intent = getIntent();
		orderId = intent.getStringExtra("order_id");
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// Only the handler this instance installed is cleared, so a newer instance's handler is
		// left alone. It is replaced rather than set to null so that later calls such as the one
		// in parseResponse do not throw NullPointerException.
		if (ownHandler != null && handler == ownHandler) {
			handler.removeCallbacksAndMessages(null);
			handler = new Handler();
		}
		ownHandler = null;
	}

	private void initViews()  {
		noShippingText = (TextView)findViewById(R.id.hadnochose);
		noShippingText.setText("无需物流运输服务");
		cancelImage = (ImageView)findViewById(R.id.defult_imagecanel);
		cancelImage.setOnClickListener(new FinishClickListener(this));
		sureButton = (TextView)findViewById(R.id.defult_sure);
		sureButton.setOnClickListener(new ClearLogisticsClickListener(this));
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(new PullRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		loadExpress();
	}
	
	private void loadExpress() {
		url = "http://www.shop.example/sale/v1/index.php?act=store_order&op=express";
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", app.getLoginKey());
		new SendProductTask(this, url, params).execute();
	}

	/**
	 * The dialog is sized to three quarters of the screen width and half its height; a 1080 x 1920
	 * display gives 810 x 960. The content view and layout are applied after show(), and the views
	 * are then looked up in the dialog's window.
	 */
	final void showExpressDialog(String id) {
		dialog = new AlertDialog.Builder(this).create();
		View view = this.getLayoutInflater().inflate(R.layout.inset_express,
				null);
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		Display currentDisplay = this.getWindowManager().getDefaultDisplay();
		int dialogWidth = currentDisplay.getWidth();
		int dialogHeight = currentDisplay.getHeight();
		dialog.getWindow().setContentView(R.layout.inset_express);
		dialog.getWindow().setLayout(3 * dialogWidth / 4, dialogHeight / 2);
		EditText typeEdit = (EditText)dialog.findViewById(R.id.wuliudanhao);
		// Posts ShowKeyboardTask on the edit field to run after 998 ms.
		typeEdit.postDelayed(new ShowKeyboardTask(this, typeEdit), 998);
		TextView cancelButton = (TextView)dialog.findViewById(R.id.quxiaowuliu);
		cancelButton.setOnClickListener(new DismissDialogClickListener(this));
		TextView sureButton = (TextView)dialog.findViewById(R.id.querenwuliu);
		// The edit field and the id passed to this method go to ConfirmLogisticsClickListener.
		sureButton.setOnClickListener(new ConfirmLogisticsClickListener(this, typeEdit, id));
	}
	
	final void showResult() {
		Toast.makeText(this.getApplicationContext(), resultMessage, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the reply's code field, and only code 200 changes state. A missing code or datas key
	 * throws JSONException.
	 */
	int parseResponse(JSONObject jo) throws JSONException {
		String dataJson;
		int code = jo.getInt("code");
		if (code == 200) {
			dataJson = jo.getString("datas");
			// datas is read as text, so this is a substring test that holds whether datas is an
			// object, an array or a string containing succ.
			if (dataJson.contains("succ")) {
				resultMessage = "操作成功";
				items.clear();
				Sale_SendProductStep2_Activity.handler.sendEmptyMessage(3);
				Intent at = new Intent("www.selrozo.net");
				this.sendBroadcast(at);
				// The success branch clears items, sends message 3, sends a broadcast and then
				// finishes, in that order.
				Sale_SendProductStep2_Activity.this.finish();
			}
			else {
				// Otherwise datas must parse as a JSON array. Each entry becomes a new map with
				// id, e_name and status, and only entries whose status is exactly "1" are appended
				// to items. For example, [{"id":"7","e_name":"A","status":"0"}] appends nothing.
				JSONArray dataArray = new JSONArray(dataJson);
				for (int i = 0; i < dataArray.length(); ++i) {
					JSONObject temp = dataArray.getJSONObject(i);
					params = new HashMap<String, String>();
					params.put("id", temp.getString("id"));
					params.put("e_name", temp.getString("e_name"));
					params.put("status", temp.getString("status"));
					if (temp.getString("status").equals("1")) {
						items.add(params);
					}
				}
			}
		}
		return code;
	}
	
	/**
	 * Sends the login key along with whatever shippingExpressId, shippingCode and orderId hold at
	 * call time; shippingCode is empty unless it was set before this call.
	 */
	void submitDeliver(String id) {
		url = "http://www.shop.example/sale/v1/index.php?act=store_order&op=set_deliver";
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", app.getLoginKey());
		params.put("shipping_express_id", this.shippingExpressId);
		params.put("shipping_code", shippingCode);
		params.put("order_id", orderId);
		new SendProductTask(this, url, params).execute();
	}

	/**
	 * Each map entry becomes a form field encoded with charset, and null or empty params send an
	 * empty form.
	 */
	static String httpPost(String url, Map<String, String> params, String charset) {
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		String result = "";
		if (params != null && !params.isEmpty()) {
			for (Entry<String, String> entry : params.entrySet()) {
				values.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}
		}
		UrlEncodedFormEntity entity;
		HttpClient client = new DefaultHttpClient();
		try {
			entity = new UrlEncodedFormEntity(values, charset);
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			// Any status other than 200 leaves result empty, so callers get the same empty string
			// as on an I/O error.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The connection manager is shut down on every path, because each call creates its own
			// client.
			client.getConnectionManager().shutdown();
		}
		return result;
	}
}
