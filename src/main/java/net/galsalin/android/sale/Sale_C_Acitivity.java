/*
 * Seller dashboard: loads the store profile and order statistics from the seller_center endpoint
 * and opens other sale screens from click handlers. onCreate sets up a progress dialog, the image
 * loader and display options, then initViews binds the views and sends handler message 3.
 * loadUserInfo performs the POST and reports only through handler messages: 100 carries the error
 * text, 200 the parsed response and 300 a data-error text, with message 2 sent as well.
 * updateUserStats fills the store name, account, avatar and eight counters from a parsed response.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.more.LogManager;
import net.galsalin.android.ui.widget.RoundImageView;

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
 * c身份
 */
public class Sale_C_Acitivity extends Activity {
	private TextView userNameText;//用户名
	private TextView accountText;//账号
	private RoundImageView avatarImage;
	private TextView browsingHistoryCount;//浏览历史
	private TextView favoriteGoodsCount;//商品收藏
	private TextView favoriteStoreCount;//店铺收藏
	private TextView unpaidCount;//待支付数量
	private TextView unshippedCount;//待发货
	private TextView unconfirmedCount;//待收货
	private TextView unratedCount;//待评价
	private TextView refundCount;//退款
	private MyApp app;
	private RequestQueue requestQueue;
	private static final Object requestTag = new Object();
	LinearLayout myOrdersLayout;//我的订单
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	private Handler handler = new CActivityHandler(this);
	Runnable refreshTask = new CActivityLoader(this);
	/**
	 * Static, so the dialog reference is shared across instances until onDestroy dismisses and
	 * clears it.
	 */
	static ProgressDialog loadingDialog = null;

	/**
	 * 生成用户统计
	 * @param JSONObject
	 * @return int
	 * @throws JSONException
	 */
	int updateUserStats(JSONObject jsStr) throws JSONException{
		
		//用户统计
		int code =  jsStr.getInt("code");
		// The datas fields are all read before the first setText, so a missing one throws with no
		// view changed; store_id and store_company_name are read and discarded, yet getString
		// still throws if either is absent.
		if (code==200){
			jsStr.getJSONObject("datas").getString("store_id");
			String store_name = jsStr.getJSONObject("datas").getString("store_name");
			jsStr.getJSONObject("datas").getString("store_company_name");
			String store_logo = jsStr.getJSONObject("datas").getString("store_logo");
			String seller_name = jsStr.getJSONObject("datas").getString("seller_name");
			// statistics is taken as text and parsed again; getString returns a nested object's
			// JSON text, so this works when statistics is an object.
			String statistics = jsStr.getJSONObject("datas").getString("statistics");
			JSONObject userJs = new JSONObject(statistics);
			// The counters are filled from keys that differ from the field names:
			// favoriteGoodsCount gets online, favoriteStoreCount waitverify, browsingHistoryCount
			// lockup; the rest take payment, delivery, receive, comment and return_refund. A
			// missing key leaves earlier counters already set.
			favoriteGoodsCount.setText(userJs.getString("online"));
			favoriteStoreCount.setText(userJs.getString("waitverify"));
			browsingHistoryCount.setText(userJs.getString("lockup"));
			unpaidCount.setText(userJs.getString("payment"));
			unshippedCount.setText(userJs.getString("delivery"));
			unconfirmedCount.setText(userJs.getString("receive"));
			unratedCount.setText(userJs.getString("comment"));
			refundCount.setText(userJs.getString("return_refund"));
			userNameText.setText(store_name);
			accountText.setText("账号:"+seller_name);
			//加载头像
			imageLoader.displayImage(store_logo, avatarImage, imageOptions);
			//通知Handler停止dialog
			handler.sendEmptyMessage(2);
		}else{
			// Message 2 is sent on both branches; the caller gets the code to act on.
			handler.sendEmptyMessage(2);
		}
		return code;
	}
	
   
    /**
     * Posts the map as a URL-encoded form and returns the body only on HTTP 200, otherwise an
     * empty string; the charset only encodes the form. The inner finally shuts the client down on
     * every path through the request.
     */
    private static String postForm(String url, Map<String, String> params, String responseCharset) {
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		UrlEncodedFormEntity entity;
		try {
			entity = new UrlEncodedFormEntity(formparams, responseCharset);
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(entity);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				HttpResponse response = httpClient.execute(httppost);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					return EntityUtils.toString(response.getEntity());
				}
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
    
    

    
    void showToast(String msg){
    	Toast.makeText(this, 
    			msg, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 加载用户信息
     */
    final void loadUserInfo(){
    	// Every UI effect here goes through handler messages, so this method touches no view
    	// itself. No form fields are sent; the login key travels in the query string.
    	handler.sendEmptyMessage(1);
    	String resul = postForm("https://www.shop.example/sale/v1/index.php?act=seller_center"
        		+"&key="+app.getLoginKey(), null, "utf-8");
		try {
			// When postForm fails, its result is not a JSON object, so parsing throws and message
			// 300 carries 数据异常.
			JSONObject jsStr = new JSONObject(resul);
    		if(jsStr.has("error")){
    			// Message 100 carries the server's error string in obj for the handler.
    			Message message = handler.obtainMessage();
    			message.what =100;
    			message.obj= jsStr.getString("error");
    			handler.sendMessage(message);
    			new LogManager(this).saveLog(jsStr.getString("error"));
    			//更新界面
    			handler.sendEmptyMessage(2);
    			// finish is posted rather than called, so the 100 and 2 messages already queued
    			// are handled first. finish then removes whatever is still queued, which can
    			// include the message 2 sent by the finally below.
    			handler.post(new Runnable() {
    				public void run() {
    					finish();
    				}
    			});
    			
    		}else{
				// Message 200 carries the whole parsed JSONObject, code included, to the handler.
				Message message1 = handler.obtainMessage();
				message1.what =200;
				message1.obj= jsStr;
				handler.sendMessage(message1);
    		}
		} catch (JSONException e) {
			handler.sendEmptyMessage(2);
			e.printStackTrace();
			Message message = handler.obtainMessage();
			message.what =300;
			message.obj= "数据异常！";
			handler.sendMessage(message);
			return;
		}finally{
			// Sent on every path, including after the catch's return.
			handler.sendEmptyMessage(2);
		}
    }
    
    
    
	/**
	 * 初始化界面
	 */
	private void initViews() {
		
		myOrdersLayout = (LinearLayout)findViewById(R.id.sale_wodedingdan);
		// NewOrderOpenListener receives this activity.
		myOrdersLayout.setOnClickListener(new NewOrderOpenListener(this));
		avatarImage = (RoundImageView) findViewById(R.id.imageMyAvator);
		userNameText  = (TextView) findViewById(R.id.textMyUserName);
		accountText = (TextView) findViewById(R.id.zhanghaoid);
		favoriteGoodsCount  = (TextView) findViewById(R.id.sale_shangpinshoucang);
		favoriteStoreCount  = (TextView) findViewById(R.id.sale_dianpushoucang);
		browsingHistoryCount  = (TextView) findViewById(R.id.sale_liulanzuji);
		unpaidCount  = (TextView) findViewById(R.id.sale_daifukuant);
		unshippedCount  = (TextView) findViewById(R.id.sale_daifahuo);
		unconfirmedCount  = (TextView) findViewById(R.id.sale_daiqueren);
		unratedCount  = (TextView) findViewById(R.id.sale_daipingjia);
		refundCount  = (TextView) findViewById(R.id.sale_daituihuo);
		
		// Sent once every view field has been assigned.
		handler.sendEmptyMessage(3);
	}
    
	
	/**
	 * 点击事件处理
	 * @param v
	 */
	public void finishac(View v){
		// changebuyer and sale_c_imageback both finish; sale_dianpushoucang_layout only shows a
		// toast; the remaining two start Sale_Saling_Activity and Sale_Irregular_Activity.
		switch (v.getId()) {
			case R.id.changebuyer:
				finish();
				break;
			case R.id.sale_c_imageback:
				finish();
				break;
			case R.id.sale_shangpinshoucang_layout:
				//商品收藏
				startActivity(new Intent(this,Sale_Saling_Activity.class));
				break;
			case R.id.sale_dianpushoucang_layout://店铺收藏
				Toast.makeText(getApplicationContext(), "程序猿正在加班开发中，敬请期待！", Toast.LENGTH_SHORT).show();
				break;
			case R.id.sale_liulanzuji_layout:
				startActivity(new Intent(this,Sale_Irregular_Activity.class));
				break;

			default:
				break;
		}
	}
	
	
	public void GoOtherAc(View v){
		// Each case starts one screen: yaoyiyao_alayout opens Sale_Delivery_Activity,
		// lianxikefulayout Sale_ProductM_Actvity, huafeichongzhi Sale_BestSell_Activity.
		switch (v.getId()) {
		case R.id.yaoyiyao_alayout:
			//订单投递
			startActivity(new Intent(this,Sale_Delivery_Activity.class));
		break;
		case R.id.lianxikefulayout://商品管理
			startActivity(new Intent(this,Sale_ProductM_Actvity.class));
		break;	
		case R.id.huafeichongzhi://销售统计
			Intent sale_data = new Intent(this , Sale_BestSell_Activity.class);
			startActivity(sale_data);
		break;

		default:
			break;
		}
	}

	public void orderManager(View v){
		switch (v.getId()) {
			default:
				break;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// After super.finish(), cancels the static tag and drops every pending handler callback
		// and message.
		requestQueue.cancelAll(requestTag);
		handler.removeCallbacksAndMessages(null);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_c_layout);
        
        // loadUserInfo reads the login key from app. initViews runs last, after the image loader
        // and options that updateUserStats uses.
        app = (MyApp) getApplication();
        //创建加载dialog
		loadingDialog = ProgressDialog.show(this, "提示", "正在努力的加载中，请稍等...",
				false);
		//初始化图片loader
		imageLoader = ImageLoader.getInstance();
		//初始化请求工具
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		//初始化图片显示选项
		imageOptions =  new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_goods_image_240)
			.showImageForEmptyUri(R.drawable.default_goods_image_240)
			.showImageOnFail(R.drawable.default_goods_image_240)
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		//初始化UI
       	initViews();
    }
    
    @Override
	protected void onDestroy() {
		// Here super.onDestroy runs first; the static dialog is dismissed and cleared last.
		super.onDestroy();
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
		handler.removeCallbacksAndMessages(null);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
