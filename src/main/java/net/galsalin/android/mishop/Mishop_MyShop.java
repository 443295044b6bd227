/*
 * Shows a shop for the key held by MyApp: a header with the shop's name and logo, a paged list of
 * its goods, sort and search controls and a share panel. onCreate builds the image options and the
 * handler, wires the listeners, then calls loadShopData. loadShopData posts to the shop endpoint
 * on a worker thread, parses the goods and the shop info, and switches to the UI thread to install
 * a fresh MyShopAdapter. The query is built from page, sortOrder and goodsName as they stand at
 * each call, and shopId from the last successful load feeds the link built by showShareDialog.
 */
package net.galsalin.android.mishop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWebPage;
import com.umeng.socialize.media.WeiXinShareContent;
import com.umeng.socialize.sso.UMWXHandler;

import java.util.ArrayList;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 功能：我的店鋪頁面
 * 路徑：立即开店
 * */
public class Mishop_MyShop extends Activity {
	private ImageView backView;// 返回键
	private Button backButton; // 返回上一页按钮
	private Button nextButton; // 下一页按钮
	private ListView listView;
	private MyApp app;
	/**
	 * Replaced by a new list on every 200 response, filled on the worker thread and then handed to
	 * a new adapter.
	 */
	private List<ShopDetail> goodsList;
	private ImageView shopLogoView;// 店铺logo
	private ImageView searchView;// 搜索图标
	private TextView shopNameView;// 店铺名称
	TextView shopDataView;// 上架时间排序
	TextView saleNumView;// 销量排序
	TextView clickNumView;// 点击率排序
	/** 分享 */
	private LinearLayout shareLayout;
	private Handler handler;
	/**
	 * Raw "hasmore" string from the last parsed response; it is kept as text and not converted.
	 */
	String hasMore;
	/**
	 * Sent as the curpage query parameter, so the first page is 1.
	 */
	int page = 1;
	/**
	 * Sent as the sort query parameter on every load.
	 */
	String sortOrder = "commend_time";// 商品排序规则，默认按上架时间
	String goodsName = "";// 根据商品名称查找,空表示查询所有商品
	MyShopAdapter goodsAdapter;// 本店商品adapter
	LayoutInflater inflater;
	EditText searchEdit;
	DisplayImageOptions imageOptions;
	ImageLoader imageLoader;
	/**
	 * Assigned only by a load whose response parses through to mishop_info, and read when the
	 * share link is built.
	 */
	String shopId;
	ProgressDialog progressDialog;

	/**
	 * Must run after setContentView. Each listener receives this activity. searchEdit is only
	 * looked up here and gets no listener.
	 */
	private void initViews() {
		backView = (ImageView) findViewById(R.id.mishop_imageBack);
		backView.setOnClickListener(new MyShopCloseListener(Mishop_MyShop.this));
		backButton = (Button) findViewById(R.id.myshop_back);
		backButton.setOnClickListener(new MyShopPrevPageListener(
				Mishop_MyShop.this));
		nextButton = (Button) findViewById(R.id.myshop_next);
		nextButton.setOnClickListener(new MyShopNextPageListener(
				Mishop_MyShop.this));
		listView = (ListView) findViewById(R.id.myshop_listview);
		shopLogoView = (ImageView) findViewById(R.id.myshop_image);
		searchView = (ImageView) findViewById(R.id.myshop_search);
		searchView.setOnClickListener(new MyShopSearchListener(
				Mishop_MyShop.this));
		shopNameView = (TextView) findViewById(R.id.myshop_name);
		shopDataView = (TextView) findViewById(R.id.myshop_shangjiadata);
		shopDataView.setOnClickListener(new MyShopSortTimeListener(
				Mishop_MyShop.this));
		saleNumView = (TextView) findViewById(R.id.myshop_salenum);
		saleNumView.setOnClickListener(new MyShopSortSalesListener(
				Mishop_MyShop.this));
		clickNumView = (TextView) findViewById(R.id.myshop_clicknum);
		clickNumView.setOnClickListener(new MyShopSortClicksListener(
				Mishop_MyShop.this));
		shareLayout = (LinearLayout) findViewById(R.id.myshop_fenxiang);
		shareLayout.setOnClickListener(new MyShopShareListener(
				Mishop_MyShop.this));
		searchEdit = (EditText) findViewById(R.id.myshop_edittext);
	}

	/**
	 * Sends 3 to the handler at once, and sends 1 only after a 200 response has been fully parsed.
	 * A non-200 status or any exception on the worker thread leaves 3 as the only message, so
	 * handler must already exist when this is called.
	 */
	final void loadShopData() {
		handler.sendEmptyMessage(3);

		new Thread(new Runnable() {
		@Override
		public void run() {
		String uri;
		// A non-empty goodsName adds a goods_name filter to the query. Otherwise the request lists
		// all goods in the current sort.
		if (!goodsName.equals("") && goodsName != null) {
			uri = "http://www.shop.example/mobile/index.php?act=mishop_mine&op=index&curpage="
					+ page + "&sort=" + sortOrder + "&goods_name=" + goodsName;
		} else {
			uri = "http://www.shop.example/mobile/index.php?act=mishop_mine&op=index&curpage="
					+ page + "&sort=" + sortOrder;
		}
		HttpPost httpPost = new HttpPost(uri);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The key travels in the form body, encoded as UTF-8 below, while page, sort and name ride
		// in the query string.
		params.add(new BasicNameValuePair("key", app.getMishopKey()));

		HttpClient httpClient = new DefaultHttpClient();
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// Allocated only on status 200, so a failed request leaves the previous list and
				// adapter as they were.
				goodsList = new ArrayList<ShopDetail>();

				String strResult = EntityUtils.toString(httpResponse
						.getEntity());

				JSONObject jsonObject = new JSONObject(strResult);
				// getString throws when a key is missing; the generic catch then abandons the
				// whole load, including message 1.
				hasMore = jsonObject.getString("hasmore");
				Log.e("hasmore", hasMore);
				// Expected shape:
				// {"hasmore":...,"datas":{"mishop_goods_list":[...],"mishop_info":{...}}}. datas
				// is read as a string and parsed again.
				String jsonStr = jsonObject.getString("datas");

				JSONObject j = new JSONObject(jsonStr);
				String jStr = j.getString("mishop_goods_list");
				JSONArray jsonArray = new JSONArray(jStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					ShopDetail goods = new ShopDetail();
					JSONObject jsonobject = (JSONObject) jsonArray.get(i);

					// The setter names do not match the JSON keys. For example, goods_id is stored
					// through setRemark and the image URL through setAccount, so anything reading
					// ShopDetail must follow this mapping.
					goods.setName(jsonobject.getString("commend_id"));
					goods.setId(jsonobject.getString("gc_id"));
					goods.setPhone(jsonobject.getString("commend_goods_commonid"));
					goods.setAddress(jsonobject.getString("commend_goods_price"));
					goods.setIntro(jsonobject.getString("commend_date"));
					goods.setEmail(jsonobject.getString("commend_goods_image"));
					goods.setMobile(jsonobject.getString("commend_time"));
					goods.setProvince(jsonobject.getString("mishop_id"));
					goods.setArea(jsonobject.getString("mishop_rate_price"));
					goods.setCity(jsonobject.getString("mishop_store_id"));
					goods.setBank(jsonobject.getString("goods_salenum"));
					goods.setQq(jsonobject.getString("goods_click"));
					goods.setAccount(jsonobject.getString("commend_goods_image_url"));
					goods.setTime(jsonobject.getString("commend_goods_name"));
					goods.setRemark(jsonobject.getString("goods_id"));

					goodsList.add(goods);

				}
				String shopInfo = j.getString("mishop_info");
				JSONObject shopInfoJson = new JSONObject(shopInfo);
				// Written from the worker thread; it is later read on the UI thread by
				// showShareDialog.
				shopId = shopInfoJson.getString("mishop_id");
				final String shopName = shopInfoJson.getString("mishop_name");
				final String shopLogo = shopInfoJson.getString("mishop_logo");
				// View and adapter changes must happen on the UI thread. shopName and shopLogo are
				// final locals so this runnable can capture them.
				runOnUiThread(new Runnable() {
				@Override
				public void run() {
				shopNameView.setText(shopName);
				imageLoader
						.displayImage(shopLogo,
								shopLogoView, imageOptions);
				
				// A new adapter is built for each load rather than the old one being refilled, and
				// the toggle listener is attached after setAdapter.
				goodsAdapter = new MyShopAdapter(Mishop_MyShop.this, goodsList,
						app.getMishopKey());

				listView.setAdapter(goodsAdapter);
				goodsAdapter.notifyDataSetChanged();
				goodsAdapter
						.setListener(new MyShopToggleListener(Mishop_MyShop.this));
				}
				});

				handler.sendEmptyMessage(1);

			}
		} catch (ClientProtocolException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			// Each call makes its own client, and it is shut down here whether the request
			// succeeds or throws.
			httpClient.getConnectionManager().shutdown();
		}
		}
		}).start();
	}

	/*
	 * 分享
	 */
	public void showShareDialog(Activity activity, String content, String title) {

		String appID = "YOUR_WX_APP_ID";
		// One link serves as the web-page media, the WeChat and Moments target, and the source of
		// both share images.
		String targetUrl = "http://www.shop.example/wap/tmpl/mishop/store_detail.html?store_id="
				+ shopId;
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		mController
				.setShareContent(content + "(分享自@示例小店)");
		mController.setShareMedia(new UMWebPage(targetUrl));

		// Takes these five platforms off the share panel; the platforms configured below remain.
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS,
				SHARE_MEDIA.TENCENT);

		// 添加微信
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(
				activity, appID, targetUrl);


		UMImage image = new UMImage(activity, targetUrl);
		WeiXinShareContent weixinContent = new WeiXinShareContent(image);// 设置图片分享
		// The WeChat title is a fixed phrase, while the Moments title below uses the caller's
		// content.
		wxHandler.setWXTitle("没商品也能开店");
		weixinContent.setShareContent(content + "(分享自@示例小店)");
		mController.setShareMedia(weixinContent);

		// 朋友圈分享
		UMWXHandler wxCircleHandler = mController.getConfig()
				.supportWXCirclePlatform(activity, appID, targetUrl);

		UMImage image1 = new UMImage(activity,targetUrl);
		CircleShareContent circleMedia = new CircleShareContent(image1);
		wxCircleHandler.setCircleTitle(content + "(分享自@示例小店)");
		circleMedia.setShareContent(content + "(分享自@示例小店)");
		mController.setShareMedia(circleMedia);

		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setTargetUrl(targetUrl);
		qzone.setShareContent(content + "(分享自@示例小店)");
		mController.setShareMedia(qzone);

		// 新浪微博
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTargetUrl(targetUrl);
		sinaContent.setShareContent(content + "(分享自@示例小店)");
		mController.setShareMedia(sinaContent);

		// Opens the share panel only after every platform's content has been set above.
		mController.openShare(activity, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mishop_myshop);
		inflater = LayoutInflater.from(Mishop_MyShop.this);
		// The app reference, image options, handler, listeners and first load are all set up only
		// when a network is available. Otherwise the layout shows with no listeners and no data.
		if (new NetworkChecker(Mishop_MyShop.this).isNetworkAvailable()) {
			RelativeLayout ll = (RelativeLayout) findViewById(R.id.yanse_107);
			ll.setBackgroundColor(getResources().getColor(R.color.red));
			progressDialog = ProgressDialog.show(Mishop_MyShop.this, "提示",
					"数据正在努力的加载中！~~");
			progressDialog.dismiss();
			
			app = (MyApp) getApplicationContext();

			// One placeholder drawable covers loading, empty URIs and failures. Images are cached
			// both in memory and on disk.
			imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(
					R.drawable.default_goods_image_240)
					.showImageForEmptyUri(R.drawable.default_goods_image_240)
					.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true)
					.build();
			imageLoader = ImageLoader.getInstance();

			// Created before loadShopData, which sends message 3 to it straight away.
			handler = new MyShopHandler(Mishop_MyShop.this);
			initViews();
			loadShopData();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * onResume, onStart and onStop only log. Nothing reloads here, so the list keeps the data from
	 * the last load.
	 */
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
