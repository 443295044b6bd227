/*
 * Shows the seller's best-selling goods as rows under two tabs, all-time and three months.
 * onCreate prepares the inflater, image loader and display options, then initViews wires the
 * swipe-refresh layout and sends handler message 3. changeSell also sends message 3, after
 * switching the saleType field and clearing the list. loadSaleList posts to the seller_center
 * endpoint with saleType as the op value, and handleSaleResponse turns each goods_list entry into
 * a row built by createGoodsView. finish and onDestroy cancel requests tagged requestTag and drop
 * pending handler messages.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.common.ScrollSwipeRefreshLayout;
import net.galsalin.android.ui.custom.VerticalScrollView;
import net.galsalin.android.ui.more.LogManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热销
 */
public class Sale_BestSell_Activity extends Activity{
	LinearLayout goodsListLayout;//商品列表
	private TextView allTab;//全部
	private TextView allLine;//全部
	private TextView threeMonthTab;//三个月
	private TextView threeMonthLine;//三个月
	LayoutInflater inflater;
	/**
	 * Starting op value, matching the all-time tab; changeSell switches it between saleTop and
	 * saleTopThreeMonth.
	 */
	String saleType = "saleTop";
	/**
	 * Static, so every instance of this activity cancels the same tag in finish and onDestroy.
	 */
	private static final Object requestTag = new Object();
	/**
	 * Scratch map reused for every goods row; handleSaleResponse clears and refills it per item.
	 */
	private Map<String,String> params = new HashMap<String,String>();
	ScrollSwipeRefreshLayout refreshLayout;
	Handler handler = new BestSellHandler(this);
	/**
	 * Static, so the reference is shared across instances and stays set until onDestroy dismisses
	 * it and nulls it.
	 */
	static ProgressDialog progressDialog = null;
	private RequestQueue requestQueue;
	private MyApp app;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	/**
	 * 销售统计
	 * @throws JSONException 
	 */
	private int handleSaleResponse(JSONObject jsStr) throws JSONException{
		// One LayoutParams instance, full width and content height, is shared by every row added
		// in this call; the 4 px top and bottom margins space the rows apart.
		LinearLayout.LayoutParams item_fill = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		item_fill.topMargin = 4;
		item_fill.bottomMargin = 4;
		int code =  jsStr.getInt("code");
		if (code==200){
			// goods_list is read as text and parsed again as an array; a missing key or a
			// non-array value throws JSONException out to loadSaleList's catch.
			String goods_list = jsStr.getJSONObject("datas").getString("goods_list");
			//添加商品列表
			JSONArray ja = new JSONArray(goods_list);
			for(int i=0;i<ja.length();i++){
				JSONObject j = ja.getJSONObject(i);
				// Clearing here leaves earlier rows unchanged, because createGoodsView reads every
				// value out of the map during its call. A missing field throws JSONException and
				// stops the loop at that item, keeping the rows already added.
				params.clear();
				params.put("goods_id", j.getString("goods_id"));
				params.put("goods_name", j.getString("goods_name"));
				params.put("goods_price", j.getString("goods_price"));
				params.put("goods_image", j.getString("goods_image"));
				params.put("goods_salenum", j.getString("goods_salenum"));
				goodsListLayout.addView(createGoodsView(params,item_fill));
			}
			// Message 2 is sent whether or not the code is 200; the returned code lets
			// loadSaleList decide on the server-error toast.
			handler.sendEmptyMessage(2);
		}else{
			handler.sendEmptyMessage(2);
		}
		return code;
	}
	
	/**
	 * 生成商品布局
	 * @param Map<String,String>
	 * @param LayoutParams
	 * @return View
	 */
	private View createGoodsView(Map<String,String> map
			,LinearLayout.LayoutParams item_fill){
		// Inflated with a null root, so the XML root's layout params are not applied;
		// setLayoutParams below supplies the shared item_fill instead.
		View singLayout=inflater.inflate(R.layout.sale_best_single, null);
		ImageView goods_image=(ImageView)singLayout.findViewById(R.id.sale_image);
		TextView sale_goods_name=(TextView)singLayout.findViewById(R.id.sale_goods_name);
		TextView sale_goods_price=(TextView)singLayout.findViewById(R.id.sale_goods_price);
		TextView sale_goods_num=(TextView)singLayout.findViewById(R.id.sale_goods_num);
		//载入商品图片
		imageLoader.displayImage(map.get("goods_image"), 
				goods_image, imageOptions);
		sale_goods_name.setText(map.get("goods_name"));
		sale_goods_price.setText(map.get("goods_price"));
		// The count gets a 销量 prefix, e.g. goods_salenum 12 is shown as 销量12.
		sale_goods_num.setText("销量"+map.get("goods_salenum"));
		singLayout.setLayoutParams(item_fill);
		return singLayout;
	}
    
    /**
     * Sends the map as a URL-encoded form body and returns the response body only for HTTP 200;
     * any other status or an IOException yields an empty string. A null or empty map posts an
     * empty form. The charset only encodes the form; EntityUtils decodes the response on its own
     * terms.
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
			// A new client per call; the inner finally shuts its connection manager down on both
			// the return and the fall-through path.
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
    
    
    /**
     * 销售统计
     */
    void loadSaleList(String saleType){
    	// Message 1 goes out before the blocking POST. The saleType parameter, not the field,
    	// becomes the op value, and the login key travels in the query string, so no form fields
    	// are sent.
    	handler.sendEmptyMessage(1);
    	String resul = postForm("https://www.shop.example/sale/v1/index.php?act=seller_center"
        		+"&op="+saleType+"&key="+app.getLoginKey(), null, "utf-8");
    	Log.e("result", resul);
		try {
			// When postForm fails, its result is not a JSON object, so this throws and the catch
			// shows 数据异常 instead of the server-error toast.
			JSONObject jsStr = new JSONObject(resul);
    		// An error key takes precedence over code: the message is toasted, logged and the
    		// activity finished without reading any list.
    		if(jsStr.has("error")){
    			showToast(jsStr.getString("error"));
    			//创建日志
    			new LogManager(this).saveLog(jsStr.getString("error"));
    			finish();
    			//更新界面
    			handler.sendEmptyMessage(2);
    			
    		}else if(handleSaleResponse(jsStr)!=200){
    			// Reached only when handleSaleResponse returned a code other than 200.
    			showToast("服务器连接异常！");
    		}
		} catch (JSONException e) {
			handler.sendEmptyMessage(2);
			e.printStackTrace();
			showToast("数据异常！");
			return;
		}finally{
			// Runs on every path, including after the catch's return.
			handler.sendEmptyMessage(2);
		}
    }
    
    /**
     * Puts both tabs back to the unselected look, black text and white underline, so changeSell
     * can mark only the chosen one red.
     */
    private void resetTabColors() {
        allTab.setTextColor(Color.BLACK);
        threeMonthTab.setTextColor(Color.BLACK);
        allLine.setBackgroundColor(Color.WHITE);
        threeMonthLine.setBackgroundColor(Color.WHITE);
        
    }
    
    private void showToast(String msg){
    	Toast.makeText(this, 
    			msg, Toast.LENGTH_SHORT).show();
    }
    
  
	/**
	 * 初始化界面
	 */
	private void initViews() {
		goodsListLayout = (LinearLayout)findViewById(R.id.best_selllist);
		
		allTab = (TextView) findViewById(R.id.best_sell_all);
		allLine = (TextView) findViewById(R.id.best_all_line);
        threeMonthTab = (TextView) findViewById(R.id.best_sell_three);
        threeMonthLine = (TextView) findViewById(R.id.best_three_line);
        
        VerticalScrollView parentLayout = (VerticalScrollView) findViewById(R.id.best_parent_scroll);
		refreshLayout = (ScrollSwipeRefreshLayout) findViewById(R.id.best_refreshlayout);
		refreshLayout.setColorScheme(android.R.color.holo_blue_light, 
				android.R.color.holo_red_light, android.R.color.holo_orange_light, 
				android.R.color.holo_green_light);
		refreshLayout.setViewGroup(parentLayout);
		refreshLayout.setOnRefreshListener(new BestSellRefreshListener(this));
		// Sent last, after every view field has been assigned.
		handler.sendEmptyMessage(3);
	}
	
	/**
	 * 点击事件处理
	 * @param v
	 */
	public void changeSell(View v){
		// Back finishes. Either tab resets both tabs, marks itself red, stores its op value in
		// saleType, removes the current rows and sends message 3, as initViews does.
		switch (v.getId()) {
			case R.id.saback_imagecanel:
				finish();
				break;
			case R.id.all_layout://全部
				resetTabColors();
				allTab.setTextColor(Color.RED);
				allLine.setBackgroundColor(Color.RED);
				saleType = "saleTop";
				goodsListLayout.removeAllViews();
				handler.sendEmptyMessage(3);
				break;

			case R.id.three_layout://三个月
				resetTabColors();
				threeMonthTab.setTextColor(Color.RED);
				threeMonthLine.setBackgroundColor(Color.RED);
				saleType = "saleTopThreeMonth";
				goodsListLayout.removeAllViews();
				handler.sendEmptyMessage(3);
				break;

			default:
				break;
		}
	} 
	
	
    @Override
	public void finish() {
		super.finish();
		// Runs after super.finish(). The null token makes removeCallbacksAndMessages drop every
		// pending callback and message.
		requestQueue.cancelAll(requestTag);
		handler.removeCallbacksAndMessages(null);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_bestsell);
        // app, inflater, imageLoader and imageOptions are all set before initViews, which runs
        // last; loadSaleList and createGoodsView read them.
        app = (MyApp) getApplication();
        inflater=LayoutInflater.from(this);
        //创建加载dialog
  		progressDialog=ProgressDialog.show(this, "提示", "正在努力的加载中，请稍等...",
  				false);
  		//初始化图片loader
  		imageLoader = ImageLoader.getInstance();
  		
  		// Built on the application context; onDestroy cancels its tagged requests and stops it.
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
		// The static dialog is dismissed and cleared before super.onDestroy, so a later instance
		// does not find a stale reference.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
		handler.removeCallbacksAndMessages(null);
	}
}
