/*
 * Lets the user pay an order, identified by the pay_sn extra, with the UnionPay plugin, Alipay
 * signing or an installment web page. onCreate reads the extras and, if a network is available,
 * starts run() on a worker thread. run() fetches payment data, stores transactionId and starts
 * PrepayTask on the UI thread. A Volley order-info request is queued alongside it. Clicks route to
 * each payment path, UnionPay's outcome returns through onActivityResult, and a success there
 * leads to requestYiyuanOffer. The helper listeners and the handler each receive this activity so
 * they can call back into it.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import net.talranor.android.R;
import net.selrozo.ssl.Md5;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.LoadingDialog;
import net.galsalin.android.ui.home.WebCommonActivity;
import net.galsalin.android.ui.type.AppManager;
import com.dramevo.http.HttpManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class PayMentWebAcivity extends Activity implements View.OnClickListener,Runnable{

	static LoadingDialog x;
	
	Dialog payDialog;

	PayReq payReq;
	
	//支付结果 map
	Map<String, String> resultMap;
	
	private LinearLayout backLayout;
	
	private RelativeLayout unionPayLayout;
	
	private RelativeLayout alipayLayout;
	
	/**
	 * Filled from the "datas" object in run(); stays null until that background request finishes,
	 * yet the UnionPay click passes it straight to the plugin.
	 */
	private String transactionId;
	
	private MyApp myApp;
	
	String paySn;
	
	String payAmount;
	ProgressDialog progressDialog;
	
	/**
	 * Passed as the last argument to UPPayAssistEx.startPayByJAR.
	 */
	private String unionPayReserved="";
	
	/**
	 * 0 unless the "type" extra says otherwise; 1 hides the Alipay row and adds "&type=chongzhi"
	 * to the payment URL.
	 */
	private int payType=0;
	
	RelativeLayout installmentLayout;
	
	LinearLayout installmentDetailsLayout;
	
	LinearLayout installmentContainer;
	
	MyApp app;
	
	
	String installmentUrl;
	
	RequestQueue requestQueue;
	
	 IWXAPI wxApi;
	
	@SuppressLint("HandlerLeak")
	Handler handler=new PayResultHandler(this);
	
	//微信支付 xml处理
	@SuppressWarnings("deprecation")
	final String buildWxPayXml(String pack, String out_trade_no,
			String totalFee) {
		StringBuffer xml = new StringBuffer();
		String nonceStr = null;
		String orion = null;
		Double pay = (Double.valueOf(totalFee)) * 100;
		try {
			// 生成随机数，防重放。
			nonceStr = createNonceStr();

			xml.append("</xml>");
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams
					.add(new BasicNameValuePair("appid",
							""));
			packageParams.add(new BasicNameValuePair("body", pack));
			packageParams.add(new BasicNameValuePair("", ""));
			packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
			packageParams
					.add(new BasicNameValuePair("notify_url",
							"http://www.shop.example/shop/api/payment/weixin/notify_url.php"));
			packageParams
					.add(new BasicNameValuePair("out_trade_no", out_trade_no));
			packageParams.add(new BasicNameValuePair("spbill_create_ip",
					""));
			packageParams.add(new BasicNameValuePair("total_fee",
					String.valueOf(Math.round(pay))));
			packageParams.add(new BasicNameValuePair("trade_type", "APP"));

			// The signature is computed before "sign" is added, so the sign pair itself is left
			// out of the signed string.
			String sign = signParams(packageParams);// 签名，生成sign。
			packageParams.add(new BasicNameValuePair("sign", sign));

			// 转换为xml字符串。
			String xmlString = toXml(packageParams);
			// 转码为以ISO8859-1 编码方式 byte[] ，再使用new String()构造
			orion = new String(xmlString.toString().getBytes(), "ISO8859-1");
		} catch (Exception e) {
			return null;
		}

		return orion;
	}

	public String getSignType() {		
		return "sign_type=\"RSA\"";
	}
	/**
	 * Joins the pairs in list order, not sorted, as name=value&, then appends key=... and returns
	 * the uppercase MD5 digest. For example, [a=1, b=2] gives "a=1&b=2&key=...". Callers must add
	 * pairs in the order the verifier expects.
	 */
	private String signParams(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();

		int i = 0;
		for (; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WEIXIN_API_KEY");

		String signature = Md5.digest(sb.toString().getBytes()).toUpperCase();

		return signature;
	}
	/**
	 * The nonce is the MD5 digest of a random long written in decimal.
	 */
	private String createNonceStr() {
		SecureRandom random = new SecureRandom();
		return Md5.digest(String.valueOf(random.nextLong()).getBytes());
	}
	// 转化XML。
	private String toXml(List<NameValuePair> params) {
		StringBuilder xml = new StringBuilder();
		xml.append("<xml>");
		for (int i = 0; i < params.size(); i++) {
			xml.append("<" + params.get(i).getName() + ">");

			xml.append(params.get(i).getValue());
			xml.append("</" + params.get(i).getName() + ">");
		}
		xml.append("</xml>");
		Log.e("orion", xml.toString());
		return xml.toString();
	}
	
	//获取订单状态
	private void requestOrderInfo(String orderId,String token){

		String url = "http://www.shop.example/mobile/index.php?act=member_order&op=order_info";
		PaySignRequest orderRequest=new PaySignRequest(PayMentWebAcivity.this,
				Method.POST, url, new InstallmentResponseListener(PayMentWebAcivity.this), new PayVolleyErrorListener(PayMentWebAcivity.this),orderId);
		//发起请求并处理返回数据
		requestQueue.add(orderRequest);
	}

	
	/**
	 * The dialog is held in a static field that outlives each activity instance, so any one still
	 * showing is dismissed before it is replaced. It is built here but not shown;
	 * requestAlipaySign shows it.
	 */
	private void showLoading() {
		if (x != null && x.isShowing()) {
			x.dismiss();
		}
		x = new LoadingDialog(this,R.layout.view_tips_loading, "");
    	x.setCancelable(true);  
    	x.setCanceledOnTouchOutside(false);  
	}
	private void bindViews() {
		backLayout=(LinearLayout) findViewById(R.id.ll_Back);
		unionPayLayout=(RelativeLayout) findViewById(R.id.rl_yinlian);
		alipayLayout=(RelativeLayout) findViewById(R.id.rl_zhifubao);
		installmentLayout=(RelativeLayout) findViewById(R.id.rl_jiexinfenqi);
		installmentDetailsLayout=(LinearLayout) findViewById(R.id.ll_fenqiDetails);
		installmentContainer=(LinearLayout) findViewById(R.id.ll_fenqi);
		//添加监听器
		backLayout.setOnClickListener(this);
		unionPayLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		installmentLayout.setOnClickListener(this);
	}

	/**
	 * Calls x.show(), so showLoading must already have run, which onCreate does. Most values are
	 * wrapped in literal quotes to match the quoted format of buildAlipayOrderInfo. The original
	 * orderInfo goes to PaySignResponseListener along with the server's reply.
	 */
	private void requestAlipaySign(final String orderInfo) {
		x.show();
		String url = "http://www.shop.example/mobile/index.php?act=member_payment&op=getSignForAli&payment_code=alipay";
		//获取签名
		HttpManager.createHttpRequestBuilder().url(url)
			  .addParam("key", myApp.getLoginKey())
			  .addParam("partner", "")
			  .addParam("seller_id", "")
			  .addParam("out_trade_no", "\""+paySn+"\"").addParam("subject", ""+paySn+"\"").addParam("body", "")
			  .addParam("total_fee", "\""+payAmount+"\"")
			  .addParam("notify_url", "\"www.shop.example/mobile/api/payment/alipay/notify_url.php\"")
			  .addParam("service", "\"mobile.securitypay.pay\"")
			  .addParam("payment_type", "\"1\"")
			  .addParam("_input_charset", "\"utf-8\"")
			  .addParam("it_b_pay", "")
			  .build()
			  .execute(new PaySignResponseListener(this, orderInfo));
	}

	
	/**
	 * Handles the result returned from the UnionPay plugin. The "pay_result" extra is compared
	 * without regard to case. Only success, fail and cancel are handled; any other value, or a
	 * null data intent, does nothing.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {   
			
			Bundle bundle = data.getExtras();
			String pay_result = bundle.getString("pay_result");
			if (pay_result.equalsIgnoreCase("success")) {   
				
				progressDialog.dismiss();
				// The progress dialog is dismissed before the offer request goes out.
				requestYiyuanOffer();
			} else if(pay_result.equalsIgnoreCase("fail")){     
				progressDialog.dismiss();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(""); 
				builder.setMessage("支付失败");
				builder.setInverseBackgroundForced(true);
				builder.setNegativeButton("确定", new PayExitDialogListener(this));  
				builder.create().show();
			} else if(pay_result.equalsIgnoreCase("cancel")){ 
				progressDialog.dismiss();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(""); 
				builder.setMessage("您取消了支付~");
				builder.setInverseBackgroundForced(true);  
				builder.setNegativeButton("确定",  
						new PayExitDialogListenerAlt(this));  
				builder.create().show();
			}
		}
	}

	
	/**
	 * Blocking HTTP GET, so it must run off the main thread, as run() does. Only payType 0 or 1
	 * builds a URL. Any other value leaves url empty, new URL("") throws, and the method returns
	 * "". The response lines are joined without newlines, and "" is returned on any failure.
	 */
	public String requestPaymentData(String key,String pay_sn){
		String url ="";
		String urlType="";
		if(payType==1){
			urlType="&type=chongzhi";
		}
		if(payType==0){
			url="https://www.shop.example/mobile/index.php?act=member_payment&op=pay&key="+key+"&pay_sn="+pay_sn;
		}else if(payType==1){
			url="https://www.shop.example/mobile/index.php?act=member_payment&op=pay&key="+key+"&pay_sn="+pay_sn+urlType;
		}
		URL uri = null;
		HttpURLConnection connection = null;
		InputStreamReader in = null;
		try {
			uri = new URL(url);
			connection = (HttpURLConnection) uri.openConnection();
			in = new InputStreamReader(connection.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(in);
			StringBuffer strBuffer = new StringBuffer();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				strBuffer.append(line);
			}
			return strBuffer.toString();
		} catch (Exception exception) {
			exception.printStackTrace();
	    } finally {
			// Runs on success and on failure, so the connection is released either way.
			if (connection != null) {
				connection.disconnect();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException ioException) {
					ioException.printStackTrace();
				}
			}
	    }
		return "";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payoptions_layout);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		wxApi = WXAPIFactory.createWXAPI(PayMentWebAcivity.this, null);
		NetworkChecker checker=new NetworkChecker(this);
		payReq = new PayReq();
		showLoading();
		// Shown and dismissed at once so that progressDialog is not null when later code dismisses
		// it.
		progressDialog=ProgressDialog.show(PayMentWebAcivity.this, "","");
		progressDialog.dismiss();
		// Without a network, views are not bound and no request starts, so the page stays inert.
		if(checker.isNetworkAvailable()){
			bindViews();
			AppManager.getInstance().addActivity(this);
			myApp = ((MyApp)this.getApplication());
			paySn = getIntent().getExtras().getString("pay_sn");
			payType = getIntent().getExtras().getInt("type");
			if(payType==1){
				alipayLayout.setVisibility(View.GONE);
			}
			payAmount = getIntent().getExtras().getString("payamount");
			
			// The worker thread and the Volley request run at the same time; neither waits for the
			// other.
			new Thread(this).start();
			requestOrderInfo(paySn,myApp.getLoginKey());
			
		}

	}

	@Override
	protected void onDestroy() {
		// Stops the queue before teardown so queued Volley requests are no longer dispatched to
		// this finishing activity.
		requestQueue.stop();
		super.onDestroy();
		// Because the field is static, it is cleared here so the dialog is not kept after the
		// activity is destroyed.
		if (x != null) {
			x.dismiss();
			x = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}

	@SuppressWarnings("deprecation")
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

	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
	}

	public void onClick(View v) {
		Bundle pre_gax_data = new Bundle();
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_Back:
			finish();
			break;
		case R.id.rl_yinlian:
			// If run() has not yet stored transactionId, the plugin receives null.
			UPPayAssistEx.startPayByJAR(PayMentWebAcivity.this, PayActivity.class, null, null, transactionId,unionPayReserved);
			break;
			
		case R.id.rl_zhifubao:
			// paySn is used as both the subject and the merchant order number.
			startAlipayPay(""+paySn,"", payAmount, paySn);
			break;
		case R.id.rl_jiexinfenqi:

			intent = new Intent(PayMentWebAcivity.this, WebCommonActivity.class);
			pre_gax_data.putString("url", 
					"http://www.shop.example/mobile/"+installmentUrl+"&key="+app.getLoginKey());
			pre_gax_data.putString("title", "");
			intent.putExtras(pre_gax_data);
			startActivity(intent);
			break;
		default:
			break;
		}		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back closes the page directly, as the ll_Back row does.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			break;
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Runs on the worker thread started in onCreate. The fetched text is then handled on the UI
	 * thread.
	 */
	@Override
	public void run() {
		/*** 获取订单 sn... ****/
		//***** 请求过程
		String orderMsg="";
		
		String request=myApp.getLoginKey();
		orderMsg=requestPaymentData(request,paySn);
		final String reply = orderMsg;
		runOnUiThread(new Runnable() {
		@Override
		public void run() {
		JSONObject data,jsonObj;
		try {
			// An empty reply, returned when the fetch fails, throws JSONException here and is only
			// logged, so PrepayTask never starts.
			jsonObj = new JSONObject(reply);
		
		// Any occurrence of "error" in the raw text, not just an error key, selects this branch.
		// It shows the datas.error message, broadcasts an intent with the given action, and closes
		// the page.
		if (reply.contains("error")) {
			data=jsonObj.getJSONObject("datas");
			String error = data.getString("error");
			Toast.makeText(getApplication(), error, Toast.LENGTH_SHORT).show();
			sendBroadcast(new Intent("www.selrozo.net"));
			finish();
		} else {
			data=jsonObj.getJSONObject("datas");
        	transactionId=data.getString("");
        	
		}

		String orderId = paySn + "";
		// Sits after the if/else, so it runs in both branches, including right after finish() in
		// the error branch.
		new PrepayTask(PayMentWebAcivity.this, orderId, paySn, payAmount).execute();//微信支付

		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		});
	}
	//解析微信返回数据
	public Map<String, String> parseXmlToMap(String xml) {
		Map<String, String> map = null;
		try {
			map = new HashMap<String, String>();
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(new StringReader(xml));
			int event = pullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				String name = pullParser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (!"xml".equals(name)) {
						String value = pullParser.nextText();
						map.put(name, value);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			Log.e("orion", e.toString());
			map = null;
		}
		return map;
	}
	
	//支付宝订单信息
	public String buildAlipayOrderInfo(String subject, String body, String price, String out_trade_no){
		String oderInfo="";
		oderInfo+="partner="+"\""+"YOUR_ALIPAY_PARTNER_ID"+"\""+""; 
		//商户唯一订单号
		oderInfo+="&out_trade_no="+"\""+out_trade_no+"\"";	
		//商品名称
		oderInfo+="&subject="+"\""+subject+"\"";
		//商品详情
		oderInfo+="&body="+"\""+body+"\"";
		//商品金额
		oderInfo+="&total_fee="+"\""+price+"\"";
		//服务器异步通知
		oderInfo+="&notify_url="+"\"www.shop.example/mobile/api/payment/alipay/notify_url.php\"";//商户网站后台异步接收支付宝通知的页面
		//接口名称
		oderInfo+="&service="+"\"mobile.securitypay.pay\"";				
		//支付类型
		oderInfo+="&payment_type="+"\"1\"";	
		//参数编码
		oderInfo+="&_input_charset="+"\"utf-8\"";									
		//超时时间
		oderInfo+="&it_b_pay="+"\"30m\"";//m-分钟，可取整数；若以天为单位，将整数的设置输入"d"
		return oderInfo;
	}
	/**
	 * Called after a UnionPay success; the response goes to PayInfoResponseListener and errors go
	 * to PayInfoErrorListener.
	 */
	public void requestYiyuanOffer(){
		String url = "http://www.shop.example/mobile/index.php?act=member_payment&op=get_yiyuan_member_offer";
        PayInfoRequest orderRequest=new PayInfoRequest(this,
        		Method.POST, url, new PayInfoResponseListener(this), new PayInfoErrorListener(this));
        requestQueue.add(orderRequest);
	}
	
	//显示为提示充值成功
	public void showPaySuccessDialog(){
		// Dismisses the progress dialog first; PayHomeDialogListener handles the confirm button.
		progressDialog.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setMessage("支付成功!再去看看其他商品吧，还有想不到的惊喜喔！");
		builder.setInverseBackgroundForced(true);
		builder.setNegativeButton("确定", new PayHomeDialogListener(this));
		builder.create().show();
	}
	
	
	//显示支付对话框 Dialog
	public void showPayDialog(){
		// dialogTitle, dialogMessage and dialogButton must be set before this is called, because
		// they are read here as they stand.
		payDialog=PromptDialog.showDialog(this, dialogMessage, dialogTitle, dialogButton);

	}
	String dialogTitle;
	String dialogMessage;
	String dialogButton;
	
	
	/**
	 * Signing needs the fully built order string, so it is composed before the signature request
	 * is sent.
	 */
	public void startAlipayPay(String subject, String body, String price, final String out_trade_no) {
		String payParams = buildAlipayOrderInfo(subject, body, price,out_trade_no);
		requestAlipaySign(payParams);
	}

}
