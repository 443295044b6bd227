/*
 * Lists the member's favourite goods. onCreate builds the image options, the Volley request queue
 * and the loading dialog. initViews then finds the list container and calls requestFavorites,
 * which sends a GET for the current page tagged with the shared requestTag. The response and error
 * listeners receive this activity. parseFavorites reads the JSON and, for a 200 code, appends one
 * row per favourite through createGoodsView, whose click listener carries the goods id. onDestroy
 * cancels the tagged requests and stops the queue.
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

/**
 * 我的店铺--商品收藏
 */
public class GoodsCollection extends Activity {
	private TextView titleView;
	/** 加载更多进度条 */
	ProgressBar loadMoreProgress;
	TextView loadMoreText;
	/** 程序对象 */
	private static MyApp app;
	DisplayImageOptions imageOptions;
	ImageLoader imageLoader;
	private LayoutInflater inflater;
	/** 请求队列 */
	private com.android.volley.RequestQueue requestQueue;
	/**
	 * One tag object is shared by every instance; onDestroy cancels all requests in this
	 * instance's queue that carry it.
	 */
	private static final Object requestTag = new Object();
	/** 商品列表 */
	LinearLayout goodsList;
	/** 查看更多 */
	View moreView;
	/** 进度 */
	static Dialog progressDialog;
	/** 接收处理消息 */
	static Handler handler = new GoodsCollectionDialogHandler();

	/** 当前页 */
	public int curPage = 1;

	/**
	 * 解析商品收藏
	 * 
	 * @param jsonObject
	 *            返回json对象
	 * @return 返回code
	 * @throws org.json.JSONException
	 */
	int parseFavorites(JSONObject jsonObject) throws JSONException {
		// Any code other than 200 skips parsing and is returned unchanged for the caller to act
		// on. A missing code, datas or favorites_list key throws JSONException out of this method.
		int code = jsonObject.getInt("code");
		if (code == 200) {
			// The list is taken as text and then parsed again into an array.
			String favoritesList = jsonObject.getJSONObject("datas").getString(
					"favorites_list");
			JSONArray jsonArray = new JSONArray(favoritesList);
			for (int i = 0; i < jsonArray.length(); i++) {
				Map<String, String> goods = new HashMap<String, String>();
				JSONObject object = (JSONObject) jsonArray.get(i);
				goods.put("goods_name", object.getString("goods_name"));
				goods.put("goods_image_url",
						object.getString("goods_image_url"));
				goods.put("goods_price", object.getString("goods_price"));
				goods.put("goods_id", object.getString("goods_id"));
				// Rows are appended to what is already shown, so rows from earlier pages stay. If
				// a later item lacks a field, the exception leaves the rows added before it in
				// place.
				goodsList.addView(createGoodsView(goods));
			}
		}
		return code;
	}

	/**
	 * 创建商品视图
	 * 
	 * @param goods
	 *            商品信息
	 * @return 商品视图
	 */
	private View createGoodsView(Map<String, String> goods) {
		// This local moreView shadows the field of the same name; the row is inflated with no
		// parent.
		View moreView = inflater.inflate(R.layout.storecollrction_items2, null);
		ImageView storecollection_img = (ImageView) moreView
				.findViewById(R.id.storecollection_img);
		TextView textCartGoodsName = (TextView) moreView
				.findViewById(R.id.textCartGoodsName);
		TextView textCartGoodsPrice = (TextView) moreView
				.findViewById(R.id.textCartGoodsPrice);
		textCartGoodsName.setText(goods.get("goods_name"));
		// The price gets a yuan sign prefix, so 12.50 shows as ￥12.50.
		textCartGoodsPrice.setText("￥" + goods.get("goods_price"));
		String goods_id = goods.get("goods_id");
		moreView.setOnClickListener(new GoodsCollectionItemClickListener(this,
				goods_id));
		// 加载商品图片
		imageLoader.displayImage(goods.get("goods_image_url"), storecollection_img,
				imageOptions);
		return moreView;
	}

	/**
	 * 显示toast
	 * 
	 * @param str
	 *            文字描素
	 */
	void showToast(String str) {
		Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.collection_title);
		titleView.setText("商品收藏");
		// 商品收藏列表容器
		goodsList = (LinearLayout) findViewById(R.id.collectiongoods_list);
		// 加载商品收藏
		requestFavorites();
	}

	/**
	 * 请求商品收藏列表
	 */
	final void requestFavorites() {
		// Message 2 goes to the shared static handler before the request is queued.
		handler.sendEmptyMessage(2);
		String urlSb = "https://www.mall.example/mobile/index.php?act=member_favorites&op=favorites_list"
				+

				"&key="
				+ app.getLoginKey()
				+

				"&curpage=" + curPage;
		// Method 0 is Volley's GET, and the null body means no JSON is sent. Results arrive on the
		// listeners built with this activity.
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
				0, urlSb, null,
				new GoodsCollectionResponseListener(this),
				new GoodsCollectionErrorListener(this));
		request.setTag(requestTag);
		requestQueue.add(request);
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void gBack(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodscollection);
		// RGB_565 uses two bytes per pixel, half of ARGB_8888, and images are cached both in
		// memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240).showImageForEmptyUri(R.drawable.default_goods_image_240).showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		app = (MyApp) getApplication();
		// 获取ImageLoader单例
		imageLoader = ImageLoader.getInstance();

		inflater = LayoutInflater.from(this);
		// requestQueue and inflater must exist before initViews below, because it requests at once
		// and parsing inflates rows.
		requestQueue = com.android.volley.toolbox.Volley
				.newRequestQueue(getApplicationContext());

		progressDialog = LoadingDialogActivity.createLoadingDialog(this,
				"正努力加载中...");
		// The dialog is created here but hidden straight away.
		progressDialog.dismiss();

		// moreview
		moreView = getLayoutInflater().inflate(R.layout.moredata, null);
		loadMoreText = (TextView) moreView.findViewById(R.id.load_more_text);
		loadMoreProgress = (ProgressBar) moreView
				.findViewById(R.id.load_more_progress);
		// 进度条不可见
		loadMoreProgress.setVisibility(View.GONE);

		// 重新加载
		loadMoreText.setOnClickListener(new GoodsCollectionRetryClickListener(
				this));
		// Runs last because it starts the request, which needs app, requestQueue, inflater,
		// imageLoader and imageOptions set above.
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled before the queue is stopped, so cancelled requests
		// deliver no response to the listeners.
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
