/*
 * Shows one order passed in the intent's value bundle and submits its cancellation. onCreate
 * copies every bundle entry into orderInfo as a string. initViews then fills the order fields,
 * parses extend_order_goods as a JSON object for the goods row, and attaches CancelReasonListener
 * to the four reason checkboxes and the confirm button. submitCancel posts the given url and
 * params. Both on success through handleCancelResult and on a server error, it shows a toast,
 * sends the same broadcast action and finishes.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import net.galsalin.android.ui.more.LogManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消订单
 */

public class Sale_Cancel_Activity extends Activity{
	private Map<String,String> orderInfo = new HashMap<String,String>();//订单信息
	/**
	 * Static, so the most recently received bundle is shared by all instances.
	 */
	private static Bundle intentBundle;
	private TextView orderNumberText;//订单编号
	private TextView stateText; //订单状态
	private TextView goodsNameText;//商品名称
	private TextView goodsPriceText;//商品价格
	private TextView goodsNumText;//商品数量
	private TextView paymentNameText;//支付方式
	private TextView orderAmountText;//实付款
	private TextView cancelSureButton;
	CheckBox checkBox1;
	CheckBox checkBox2;
	CheckBox checkBox3;
	CheckBox checkBox0;
	private ImageView goodsImage;
	static ProgressDialog loadingDialog = null;
	MyApp app;
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
	Handler handler = new CancelOrderHandler(this);
	/**
	 * This one listener instance handles all four checkboxes and the confirm button.
	 */
	private View.OnClickListener clickListener = new CancelReasonListener(this);
	String otherReason = "其他原因";
	/**
	 * initViews sets this from order_id; it becomes null if the bundle has no such key.
	 */
	String orderId = "";
	/**
	 * 处理取消结果
	 * @param jsStr
	 * @return 返回码
	 * @throws JSONException
	 */
	private int handleCancelResult(JSONObject jsStr) throws JSONException{
				int code =  jsStr.getInt("code");
				// On 200 the datas.succ text is toasted, the broadcast sent and the activity
				// finished. A missing succ throws JSONException to the caller's catch before any
				// of that.
				if (code==200){
					String resul =  jsStr.getJSONObject("datas").getString("succ");
					showToast(resul);
					sendBroadcast(new Intent("www.selrozo.net"));
					finish();
					handler.sendEmptyMessage(2);
				}else{
					handler.sendEmptyMessage(2);
				}
				return code;
	}
    
	 /**
     * 以POST提交表单，成功时返回响应内容，否则返回空字符串
     * @param url
     * @param params
     * @param responseCharset
     */
    private static String postForm(String url, Map<String, String> params, String responseCharset) {
		// The client is created before the try here, so its connection manager is shut down on
		// every path, exceptions included. An encoding or network failure or a non-200 status
		// returns an empty string.
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		UrlEncodedFormEntity entity;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			entity = new UrlEncodedFormEntity(formparams, responseCharset);
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(entity);
			HttpResponse response = httpClient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return "";
	}
    
    private void showToast(String msg){
    	// Uses the application context, so a toast shown just before finish() does not depend on
    	// this activity.
    	Toast.makeText(this.getApplicationContext(), 
    			msg, Toast.LENGTH_SHORT).show();
    }
    
    final void submitCancel(String url,Map<String, String> params){
    	//提交取消
    	String resul = postForm(url, params, "utf-8");
    	// Logs the raw body. A failed POST is not JSON, so the parse below throws and the catch
    	// shows 数据异常.
    	Log.e("resul", resul);
		try {
			JSONObject jsStr = new JSONObject(resul);
    		// This is a substring search on the raw text, so the word anywhere in the body, even
    		// inside a value, takes this branch. getString then throws if there is no error key,
    		// which lands in the catch.
    		if(resul.toString().contains("error")){
    			showToast(jsStr.getString("error"));
    			//创建日志
    			new LogManager(this).saveLog(jsStr.getString("error"));
    			// The error path sends the same broadcast action as a successful cancel before
    			// finishing.
    			sendBroadcast(new Intent("www.selrozo.net"));
    			finish();
    			//更新界面
    			handler.sendEmptyMessage(2);
    			
    		}else if(handleCancelResult(jsStr)!=200){
    			// Reached when the code is not 200; handleCancelResult has already sent message 2.
    			showToast("服务器连接异常！");
    		}
		} catch (JSONException e) {
			handler.sendEmptyMessage(2);
			e.printStackTrace();
			showToast("数据异常！");
			return;
		}finally{
			// Sent on every path, including after the catch's return.
			handler.sendEmptyMessage(2);
		}
    }
	
	/**
	 * Clears all four reason boxes together.
	 */
	final void uncheckAll(){
		checkBox1.setChecked(false);
		checkBox0.setChecked(false);
		checkBox2.setChecked(false);
		checkBox3.setChecked(false);
	}
	
	private void initViews() throws JSONException {
		// orderInfo must already hold the bundle entries; onCreate fills it before calling this.
		orderId = orderInfo.get("order_id");
		//复选框
		checkBox1 = (CheckBox) findViewById(R.id.canc_checkbox1);
		checkBox0 = (CheckBox) findViewById(R.id.canc_checkbox);
		checkBox2 = (CheckBox) findViewById(R.id.canc_checkbox2);
		checkBox3 = (CheckBox) findViewById(R.id.canc_checkbox3);
		//设置点击事件
		checkBox0.setOnClickListener(clickListener);
		checkBox1.setOnClickListener(clickListener);
		checkBox2.setOnClickListener(clickListener);
		checkBox3.setOnClickListener(clickListener);
		//提交取消
		cancelSureButton = (TextView) findViewById(R.id.cancel_sure);
		cancelSureButton.setOnClickListener(clickListener);
		//订单编号
		orderNumberText = (TextView)findViewById(R.id.good_num);
		orderNumberText.setText("订单编号："+orderInfo.get("order_sn"));
		//订单状态
		stateText = (TextView)findViewById(R.id.sale_num);
		stateText.setText(orderInfo.get("state_desc"));
		//商品信息
		JSONObject goods = new JSONObject(orderInfo.get("extend_order_goods"));
		String goodsName = goods.getString("goods_name");
		String goodsPrice = goods.getString("goods_price");
		String goodsNum = goods.getString("goods_num");
		String goodsImageUrl = goods.getString("goods_image");
		//名称
		goodsNameText = (TextView)findViewById(R.id.sale_goods_name);
		goodsNameText.setText(goodsName);
		//单价
		goodsPriceText = (TextView)findViewById(R.id.sale_goods_price);
		goodsPriceText.setText(goodsPrice);
		//商品数量
		goodsNumText = (TextView)findViewById(R.id.sale_goods_num);
		// Quantity shown with a prefix, e.g. goods_num 2 becomes two spaces then x2.
		goodsNumText.setText("  x"+goodsNum);
		//支付方式
		paymentNameText = (TextView)findViewById(R.id.u_data);
		paymentNameText.setText(orderInfo.get("payment_name"));
		//总计
		orderAmountText = (TextView)findViewById(R.id.belong);
		// Amount shown with a yen sign, e.g. 59.00 becomes ¥ 59.00.
		orderAmountText.setText("¥ "+orderInfo.get("order_amount"));
		//图片
		goodsImage = (ImageView)findViewById(R.id.sale_image);
		imageLoader.displayImage(goodsImageUrl, 
				goodsImage, imageOptions);
	}
	
	@Override
	public void finish() {
		super.finish();
		// Only the handler queue is cleared; this screen creates no request queue.
		handler.removeCallbacksAndMessages(null);
	}

	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_cancel);
        

        //接收订单信息
        intentBundle=getIntent().getBundleExtra("value");
        //初始化图片显示选项
        imageOptions =  new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_goods_image_240)
			.showImageForEmptyUri(R.drawable.default_goods_image_240)
			.showImageOnFail(R.drawable.default_goods_image_240)
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		// imageLoader and imageOptions must be set before initViews, which displays the goods
		// image.
		imageLoader= ImageLoader.getInstance();
		app = (MyApp) getApplication();
		//转换信息
		for(String key:intentBundle.keySet()){
			// Each value is read with getString, so an entry that is not a string is stored as
			// null.
			orderInfo.put(key, intentBundle.getString(key));
		}
		//创建加载dialog
		loadingDialog = ProgressDialog.show(this, "提示", "正在努力的加载中，请稍等...",
				false);
		loadingDialog.dismiss();
		//初始化UI
		try {
			// A JSONException here only prints a stack trace; the screen stays open with partly
			// filled views.
			initViews();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		// Dismissed after super.onDestroy and the handler cleanup, then the static field is
		// cleared.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
