/*
 * Shows the member's browsing history as goods rows fetched page by page with Volley. onCreate
 * builds the image options, loader, inflater and request queue, then initViews sets the title and
 * calls loadGoods, which messages the static handler and queues a GET carrying the login key and
 * page. parseGoodsList turns a response into rows appended to goodsListLayout. onDestroy cancels
 * tagged requests, stops the queue and drops the shared dialog.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FootsCollection extends Activity {
	LinearLayout goodsListLayout;
	/**
	 * Every request from loadGoods carries this tag, which is what onDestroy cancels by.
	 */
	private static final Object requestTag =new Object();
	private RequestQueue requestQueue;
	/**
	 * app and loadingDialog are static and so shared by all instances; onCreate overwrites app and
	 * onDestroy clears the dialog.
	 */
	private static MyApp app;
	DisplayImageOptions displayOptions;
	private LayoutInflater inflater;
	ImageLoader imageLoader;
	static  Dialog loadingDialog;
	View footerView;
	 public int page=1;
	 ProgressBar loadMoreProgress;
	 TextView loadMoreText;
	 private TextView titleView;
	 
	
	/**
	 * Returns the code whether or not it is 200; only on 200 are rows built, with goods_list read
	 * as a string and parsed again into an array. Rows are appended without clearing, so each page
	 * lands below the previous one, and a missing field throws JSONException with earlier rows
	 * kept.
	 */
	int parseGoodsList(JSONObject responseJson) throws JSONException {
		int code = responseJson.getInt("code");
		if (code == 200) {
			String datas = responseJson.getJSONObject("datas").getString("goods_list");
			JSONArray array = new JSONArray(datas);
			for (int i = 0; i < array.length(); i++) {
				Map<String, String> goods = new HashMap<String, String>();
				JSONObject goodsObject = (JSONObject) array.get(i);
				goods.put("goods_name", goodsObject.getString("goods_name"));
				goods.put("goods_image", goodsObject.getString("goods_image"));
				goods.put("goods_price", goodsObject.getString("goods_price"));
				goods.put("goods_id", goodsObject.getString("goods_id"));
				goodsListLayout.addView(createGoodsView(goods));
			}
		}
		return code;
	}
	
	private View createGoodsView(Map<String, String> goods) {
		View view = inflater.inflate(R.layout.storecollrction_items2, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.storecollection_img);
		TextView nameTextView = (TextView) view.findViewById(R.id.textCartGoodsName);
		TextView priceTextView = (TextView) view.findViewById(R.id.textCartGoodsPrice);
		nameTextView.setText((String) goods.get("goods_name"));
		priceTextView.setText("￥" + (String) goods.get("goods_price"));
		// Captured per row so each row's listener gets its own goods id.
		final String goodsId = goods.get("goods_id");
		view.setOnClickListener(new FootsItemClickListener(this,goodsId));
		imageLoader.displayImage((String) goods.get("goods_image"), imageView, displayOptions);
		return view;
	}
	void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	private void initViews() {
			titleView = (TextView)findViewById(R.id.collection_title);
			titleView.setText("浏览足迹");
			goodsListLayout = (LinearLayout) findViewById(R.id.collectiongoods_list);
			loadGoods();
	}

	static Handler handler = new FootsDialogHandler();

	/**
	 * The handler message goes out before the request is queued; page is read at call time, so
	 * raising it before a call fetches the next page.
	 */
	final void loadGoods() {
		handler.sendEmptyMessage(2);
		String url = "http://www.shop.example/mobile/index.php?act=member_viewed&op=list&key=" + app.getLoginKey()+"&curpage="+page;
		JsonObjectRequest goodsRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new FootsResponseListener(this), new FootsErrorListener(this));
		goodsRequest.setTag(requestTag);
		requestQueue.add(goodsRequest);
	}

	public void gBack(View view) {
		finish();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodscollection);
		 displayOptions = new DisplayImageOptions.Builder()
		 .showImageOnLoading(R.drawable.default_goods_image_240)
		 .showImageForEmptyUri(R.drawable.default_goods_image_240)
		 .showImageOnFail(R.drawable.default_goods_image_240)
		 .cacheInMemory(true)
		 .cacheOnDisk(true)
		 .bitmapConfig(Bitmap.Config.RGB_565)
		 .build();
		 // These must be set before initViews, because loadGoods needs app and requestQueue and
		 // row building needs inflater, imageLoader and displayOptions.
		 app = (MyApp) getApplication();
		 imageLoader = ImageLoader.getInstance();
		 inflater = LayoutInflater.from(this);
		 requestQueue = Volley.newRequestQueue(getApplicationContext());
		 // The dialog is created and dismissed at once, leaving it assigned but not shown.
		 loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正努力加载中...");
		 loadingDialog.dismiss();		
		 footerView = getLayoutInflater().inflate(R.layout.moredata, null);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
		loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.load_more_progress);
		loadMoreProgress.setVisibility(View.GONE);
		loadMoreText.setOnClickListener(new FootsToggleClickListener(this));
		initViews();
	}	
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling by tag before stopping keeps responses to pending requests from being
		// delivered after the activity is gone.
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	
}
