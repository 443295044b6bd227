/*
 * Runs the after-sale refund form for one order line, taking order_id and rec_id from the starting
 * intent. When the network check passes, onCreate tints the header, wires the form views to their
 * listeners and calls fetchRefundInfo, which shows a loading dialog and starts a thread running
 * ApplyAfterSaleInitRunnable. requestRefundDetail does a blocking GET, fills refundDetail,
 * orderInfo and goodsInfo, and reports the outcome to handler as message 200, 500 or 600.
 * submitRefund starts ApplyAfterSaleRequestRunnable in the same way, and postRequest sends
 * requestParams as a form POST.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.ui.more.LogManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Apply_After_sale_Activity extends Activity {
	
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;//网络图片显示参数	
	Dialog loadingDialog;
	String orderId;
	String recId;
	MyApp app;
	int loadState = 0;
	Handler handler = new ApplyAfterSaleHandler(this);
	
	/**
	 * Set only when the server's datas object has an error key, just before message 600 is sent.
	 */
	String errorMessage;
	HashMap<String, Object> refundDetail;
	HashMap<String, Object> orderInfo;
	HashMap<String, Object> goodsInfo;
	/**
	 * When this is null, postRequest returns null without sending anything.
	 */
	HashMap<String, String> requestParams;
	
	TextView shopNameView;
	ImageView goodsImageView;
	TextView goodsNameView;
	TextView goodsPriceView;
	TextView goodsCountView;

	RadioButton radioRefundOnly;
	RadioButton radioRefundAndReturn;
	RadioButton radioBalanceRefund;
	RadioButton radioOnlineRefund;

	TextView returnLogisticsButton;
	
	TextView goodsMinusButton;
	TextView goodsNumView;
	TextView goodsPlusButton;
	EditText refundAmountEdit;

	TextView refundReasonButton;

	EditText refundNoteEdit;
	TextView submitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_aftersale);
		app = (MyApp)getApplication();
		// Without a network nothing below runs: the ids stay null and no views are wired to
		// listeners.
		boolean isNetwork = new NetworkChecker(Apply_After_sale_Activity.this).isNetworkAvailable();
		
		if(isNetwork){
			((RelativeLayout)findViewById(R.id.yanse_34)).setBackgroundColor(getResources().getColor(R.color.red));
			orderId = getIntent().getStringExtra("order_id");
			recId = getIntent().getStringExtra("rec_id");
			initViews();
			fetchRefundInfo();
		}
	}
	
	public void fetchRefundInfo(){		
		// Each call assigns a new dialog, replacing any earlier reference.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(Apply_After_sale_Activity.this, "正在加载中...");
		Thread th = new Thread(new ApplyAfterSaleInitRunnable(Apply_After_sale_Activity.this));
		th.start();
	}
	
	public void initViews(){
		
		// Every fallback state uses the same default goods image. Caching in memory and on disk
		// lets repeat displays skip the network.
		displayOptions=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();//创建显示参数
		
		this.imageLoader =ImageLoader.getInstance();		
		
		((LinearLayout)findViewById(R.id.layout_dianpujr)).setOnClickListener(new ApplyAfterSaleStoreClickListener(this));
		shopNameView =(TextView) findViewById(R.id.dainpum_shouh);//店铺名称
		goodsImageView = (ImageView) findViewById(R.id.iamge_shouhtu);//商品图片
		goodsNameView = (TextView) findViewById(R.id.goodsdenamesh);//商品名称
		goodsPriceView = (TextView) findViewById(R.id.goodsjiagsh);//商品价格
		goodsCountView = (TextView) findViewById(R.id.goodsshulsh);
		
		radioRefundOnly = (RadioButton) findViewById(R.id.tuikuan_butuih);//退款方式 仅退款
		radioRefundAndReturn = (RadioButton) findViewById(R.id.tuikuan_bingth);//退款退货
		
		radioBalanceRefund = (RadioButton) findViewById(R.id.yucenkuanx);//余额退款
		radioOnlineRefund = (RadioButton) findViewById(R.id.zaixianfkx);//在线退款
		
		returnLogisticsButton = (TextView) findViewById(R.id.chakantuihuolcsh);//查看退货物流
		returnLogisticsButton.setOnClickListener(new ApplyAfterSaleReturnLogisticsListener(this));
		
		goodsMinusButton = (TextView) findViewById(R.id.goodsjiansh);
		goodsMinusButton.setOnClickListener(new ApplyAfterSaleMinusListener(this));
		
		goodsNumView = (TextView) findViewById(R.id.goodsshulkansh);//商品数量
		
		goodsPlusButton = (TextView) findViewById(R.id.goodsjiassh);
		goodsPlusButton.setOnClickListener(new ApplyAfterSalePlusListener(this));
		refundAmountEdit = (EditText) findViewById(R.id.tuikuanjesh);//退款金额
		
		refundReasonButton = (TextView) findViewById(R.id.chakantuiksmsh);
		refundReasonButton.setOnClickListener(new ApplyAfterSaleRefundReasonListener(this));
		
		refundNoteEdit = (EditText) findViewById(R.id.tuikuanyuanysh);//退款原因
		
		submitButton = (TextView) findViewById(R.id.tijiaoshouhoush);
		submitButton.setOnClickListener(new ApplyAfterSaleSubmitListener(this));
	}
	
	public void back_fanhui(View v){
		finish();
	}
	
	public void requestRefundDetail(){
		try{
			// The key and ids are joined straight into the query, so a missing intent extra
			// becomes the literal text null in the URL.
			String requestURL = "http://www.dramevo.com/mobile/index.php?act=member_refund&op=add_refund&key="+app.getLoginKey()+"&order_id="+orderId+"&rec_id="+recId;
	    	String resultJSON = HttpUtil.httpGet(requestURL);
			JSONObject json = new JSONObject(resultJSON);
			
			// Outcomes map to messages this way: a missing code, or a code other than "200", gives
			// 500; a datas.error string gives 600; otherwise the result is 200. IO and JSON
			// failures also give 500.
			if(json.has("code")){
				// optString turns the code into text, so a numeric 200 and the string "200" both
				// match.
				if(json.optString("code").equals("200")){
					JSONObject datas = new JSONObject(json.optString("datas"));
					if(datas.has("error")){
						errorMessage = datas.optString("error");
						handler.sendEmptyMessage(600);	
						// The error text is also saved through LogManager as one log row.
						LogManager lgmg = new LogManager(Apply_After_sale_Activity.this);
						lgmg.saveLog(errorMessage);
					}else{
						// The empty map is replaced at once by parseJsonToMap, which stores every
						// datas key as a string.
						refundDetail = new HashMap<String, Object>();
						refundDetail = parseJsonToMap(json.optString("datas"));
						
						//读取订单信息
						if(datas.has("order")){
							orderInfo = new HashMap<String, Object>();
							JSONObject order = new JSONObject(datas.optString("order"));
							orderInfo.put("order_id", order.opt("order_id"));//订单号
							orderInfo.put("order_amount", order.opt("order_amount"));//订单总价
							orderInfo.put("payment_code", order.opt("payment_code"));
							orderInfo.put("store_id", order.opt("store_id"));//店铺ID
							orderInfo.put("store_name", order.opt("store_name"));//店铺名称
							orderInfo.put("wap_url", order.opt("wap_url"));//链接URL
						}
						
						//读取商品信息
						if(datas.has("goods")){
							goodsInfo = new HashMap<String, Object>();
							JSONObject goods = new JSONObject(datas.optString("goods"));
							goodsInfo.put("goods_id", goods.opt("goods_id"));
							goodsInfo.put("goods_name", goods.opt("goods_name"));
							goodsInfo.put("goods_image", goods.opt("goods_image"));
							goodsInfo.put("goods_price", goods.opt("goods_price"));
							goodsInfo.put("goods_num", goods.opt("goods_num"));
							goodsInfo.put("goods_pay_price", goods.opt("goods_pay_price"));
						}
						
						handler.sendEmptyMessage(200);
					}
					
				}else{
					handler.sendEmptyMessage(500);
				}
			}else{
				handler.sendEmptyMessage(500);
			}
		}catch(IOException e){
			handler.sendEmptyMessage(500);
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(500);
		}
		
	}
	
	public void submitRefund(){
		loadingDialog = LoadingDialogActivity.createLoadingDialog(Apply_After_sale_Activity.this, "正在加载中...");
		Thread thread = new Thread(new ApplyAfterSaleRequestRunnable(Apply_After_sale_Activity.this));
		thread.start();
	}
	
	/**
	 * Multiplies exactly with BigDecimal, and the scale of the result is the sum of both scales:
	 * "12.50" times "3" gives "37.50". A non-numeric string throws NumberFormatException.
	 */
	public String multiplyDecimal(String decimal1, String decimal2){
		BigDecimal first = new BigDecimal(decimal1);
		BigDecimal second = new BigDecimal(decimal2);
		BigDecimal product;
		String result;		
		product = first.multiply(second);
		result = product.toString();
		
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Stores each top-level key with optString, so nested objects and arrays become their JSON
	 * text and numbers become strings. Malformed input yields an empty map after printing the
	 * stack trace, because the JSONObject constructor fails before any key is read.
	 */
	public HashMap<String, Object> parseJsonToMap(String jsonString){
		
		HashMap<String, Object> jsonMap = new HashMap<String, Object>();
		try{
			JSONObject jsonObject = new JSONObject(jsonString);
			Iterator it = jsonObject.keys();
			while(it.hasNext()){
				String key = String.valueOf(it.next());
				jsonMap.put(key, jsonObject.optString(key));
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return jsonMap;
	}
	
	/**
	 * Returns the response body on HTTP 200. It returns null for any other status or when
	 * requestParams is null, and returns the fixed reload string after an encoding, protocol, IO
	 * or parse failure.
	 */
	public String postRequest(){
		//此处处理提交请求
		if(requestParams != null){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Each map entry becomes one form field, in HashMap iteration order.
			for (Map.Entry<String, String> entry : requestParams.entrySet()) {
				NameValuePair nameValuePair = new BasicNameValuePair(entry.getKey(), entry.getValue());
				params.add(nameValuePair);
			}
	
			String postText = null;
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost("http://www.dramevo.com/mobile/index.php?act=member_refund&op=add_refund");
			try{
				// Form values are URL-encoded as UTF-8, so non-ASCII text is sent intact.
				HttpEntity paramsEntity = new UrlEncodedFormEntity(params, "UTF-8");
				post.setEntity(paramsEntity);
				
				HttpResponse response = client.execute(post);
				if(HttpStatus.SC_OK == response.getStatusLine().getStatusCode()){
					HttpEntity entity = response.getEntity();
					postText = EntityUtils.toString(entity);
					
				}
			}catch (UnsupportedEncodingException e) {			
				e.printStackTrace();
				postText = "重新加载";			
			}catch (ClientProtocolException e) {										
				e.printStackTrace();
				postText = "重新加载";			
			}catch (IOException e){							
				e.printStackTrace();
				postText = "重新加载";
			} catch (ParseException e) {
				e.printStackTrace();
				postText = "重新加载";
			} finally {
				// Shutting down the connection manager in finally releases the client's
				// connections whether the request succeeded or threw.
				client.getConnectionManager().shutdown();
			}				
			return postText;
			
		}
		return null;

		
	}
}
