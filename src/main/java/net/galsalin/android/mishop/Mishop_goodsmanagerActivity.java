/*
 * Shows a seller's goods in a scrolling list, loaded page by page from the shop's HTTP API, with a
 * checkbox and a share button on each item. onCreate calls initViews only when the network is
 * available; initViews wires the controls, fills requestParams and calls startLoading, which opens
 * a loading dialog and runs GoodsRefreshRunnable on a new thread. On that thread, requestGoodsList
 * or requestShelfState sends a GET and returns the body or the string "重新加载". handleGoodsResponse
 * or handleStateResponse then parses the body into goodsList, content, hasMore or errorMessage and
 * posts a numeric what code to handler. renderGoodsList appends one row per goodsList entry.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.ImageLoadTask;
import net.galsalin.android.ui.type.AppManager;

import org.apache.http.HttpEntity;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品管理界面
 */

public class Mishop_goodsmanagerActivity extends Activity {

	Dialog loadingDialog;
	/**
	 * Query parameters sent by both GET requests; initViews sets key, goods_state, page size and
	 * curpage, and since a HashMap has no fixed order, the parameter order in the query string can
	 * vary.
	 */
	HashMap<String ,String> requestParams;
	String errorMessage;

	EditText searchEdit;
	ScrollView goodsScroll;
	LinearLayout listLayout;
	TextView goodsPoolView ,searchAgainView;

	/**
	 * Set from the top-level hasmore field of each goods response; optBoolean makes it false when
	 * that field is absent.
	 */
	Boolean hasMore = true;
	String keyword = "",userKey = "";
	/**
	 * stateType 2 makes requestGoodsList query offShelfUrl and any other value queries onlineUrl;
	 * loadFlag 1 makes initViews build a fresh requestParams map.
	 */
	int stateType = 1, loadFlag = 1;
	boolean hasLoaded = true;
	/**
	 * Both base URLs already carry a query, so parameters are appended after "&"; offShelfUrl is
	 * also the only endpoint requestShelfState uses.
	 */
	String onlineUrl = "http://www.shop.example/mobile/index.php?act=mishop_goods&op=index";
	String offShelfUrl = "http://www.shop.example/mobile/index.php?act=mishop_goods&op=shangxiajia";
	int currentTab = 1 ,pageIndex = 1 ;

	LayoutInflater inflater = null ;
	/**
	 * content holds the text from the last state response and is cleared by startLoading; response
	 * keeps the last raw body.
	 */
	String content = "" , response;
	/**
	 * goodsList is replaced by parseGoodsList on every response and holds one map per goods item,
	 * keyed by the JSON field names.
	 */
	ArrayList<HashMap<String, Object>> goodsList ,pageGoodsList;


	Context activityContext;
	ArrayList<String> pendingList;
	ArrayList<String> tempList;
	TextView offShelfText ;
	ImageView offShelfImage ;
	int requestCount = 0 ;

	CheckBox selectAllBox ;
	View itemView ;

	/**
	 * Receives the what codes posted from the loader thread: 200 after a page is parsed, 600 for
	 * an empty list, 400 with server text in errorMessage, 500 for network or parse failure, and
	 * 18 or 17 for status 1 or 2.
	 */
	Handler handler = new GoodsManagerHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mishop_goodsmanager);
		AppManager.getInstance().addActivity(this);

		// Without a network connection nothing is wired and no load starts, so only the inflated
		// layout is shown.
		if (new NetworkChecker(this).isNetworkAvailable()) {
			RelativeLayout yansel = (RelativeLayout) findViewById(R.id.yanse_103);
			yansel.setBackgroundColor(getResources().getColor(R.color.red)); //设置背景色为红色
			activityContext = this;
			tempList = new ArrayList<String>();
			pageGoodsList = new ArrayList<HashMap<String,Object>>();
			initViews();
		}
	}

	/**
	 * 初始化控件界面
	 */
	public void initViews() {
		searchEdit = (EditText)findViewById(R.id.midian_goodsmanageeditText);
		ImageButton searchBut = (ImageButton) findViewById(R.id.goodsmanage_sousuo_b);
		searchBut.setOnClickListener(new GoodsSearchClickListener(this));
		ImageView finishIv = (ImageView) findViewById(R.id.midian_goodsxiajia_image);
		finishIv.setOnClickListener(new GoodsBatchSubmitListener(this));
		ImageView backIv = (ImageView)findViewById(R.id.ordermanage_imageBacka);
		backIv.setOnClickListener(new GoodsCloseClickListener(this));
		goodsScroll = (ScrollView)findViewById(R.id.midian_goodsscroll);
		goodsScroll.setOnTouchListener(new GoodsScrollLoadListener(this));
		offShelfImage = (ImageView) findViewById(R.id.midian_goodsxiajia_image);
		offShelfText  = (TextView) findViewById(R.id.test_textgo2xiajia);
		searchAgainView = (TextView) findViewById(R.id.goodsmanage_zaisou);
		searchAgainView.setOnClickListener(new OnlineTabClickListener(this));   //在售商品查询
		goodsPoolView = (TextView) findViewById(R.id.goodsmanage_shangpinchi);
		goodsPoolView.setOnClickListener(new OfflineTabClickListener(this));//库中商品查询
		selectAllBox = (CheckBox) findViewById(R.id.mi_goodsmanagequanxuan_xia_text);// 全选框
		selectAllBox.setOnClickListener(new SelectAllListener(this));

		// Reads the key from the midian_user preferences, the same file the login screen reads
		// name and pass from; it goes into every request.
		SharedPreferences prefs = getSharedPreferences("midian_user", MODE_PRIVATE);
		userKey = prefs.getString("key", "");

		// When loadFlag is not 1, the existing map is reused and these four entries overwrite its
		// old values.
		if (loadFlag == 1 ) {
			requestParams = new HashMap<String , String>();
		}
		requestParams.put("key", userKey);
		requestParams.put("goods_state", "state_online");//state_online 在售商品
		// Page size 5 must match totalGoods in renderGoodsList, or checkbox and share IDs from
		// different pages overlap.
		requestParams.put("page", "5");
		requestParams.put("curpage", "1");
		startLoading();
		listLayout = (LinearLayout) findViewById(R.id.goodsmanage_layoutzong);
		inflater = LayoutInflater.from(this);
	}

	/**
	 * 每一个item中分享按钮功能实现
	 * @param activity
	 * @param goodsName  商品的标题
	 * @param cover  商品封面图
	 * @param storeId  店铺id
	 * @param goodsId   商品id
	 */
	public void shareGoods(Activity activity ,String goodsName ,String cover ,String storeId ,String goodsId ) {
		// The shared link opens the detail page for this store and goods id, and every platform
		// below points at it.
		String url = "http://www.shop.example/wap/tmpl/product_detail.html?store_id=" +storeId+"&goods_id="+goodsId;
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		String appID = "YOUR_WECHAT_APP_ID";
		String shareText = goodsName +"(分享自@优选商城)";
		mController.setShareContent(shareText);
		UMWebPage web = new UMWebPage(url);
		mController.setShareMedia(web);
		// Removes these platforms from the share panel; WeChat, Moments, QZone and Sina each get
		// their own content below.
		mController.getConfig().removePlatform( SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.EMAIL,  SHARE_MEDIA.SMS, SHARE_MEDIA.TENCENT);
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(activity,appID,url);
		UMImage image = new UMImage(activity, cover);
		WeiXinShareContent weixinContent = new WeiXinShareContent(image);
		wxHandler.setWXTitle("没货店也能开店");
		weixinContent.setShareContent(goodsName +"(分享自@优选商城)");
		weixinContent.setTargetUrl(url);
		mController.setShareMedia(weixinContent);
		UMWXHandler wxCircleHandler = mController.getConfig().supportWXCirclePlatform(activity,appID,url);
		CircleShareContent circleMedia = new CircleShareContent(new UMImage(activity, cover));
		wxCircleHandler.setCircleTitle(goodsName +"(分享自@优选商城)");
		circleMedia.setShareContent(goodsName +"(分享自@优选商城)");
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareImage(new UMImage(activity, cover));
		qzone.setTargetUrl(url);
		qzone.setShareContent(goodsName +"(分享自@优选商城)");
		mController.setShareMedia(qzone);
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareImage(new UMImage(activity, cover));
		// Sina gets no target URL, so the link is written into the text itself.
		sinaContent.setShareContent(goodsName + "(分享自@优选商城)"+" 小伙伴们快点进来吧:"+url);
		mController.setShareMedia(sinaContent);
		mController.openShare(activity, false);
	}

	/**
	 * 把当前页的商品逐条加入列表布局
	 */
	public void renderGoodsList() {

		// Rows per page used for ID arithmetic; it equals the page parameter sent by initViews.
		int totalGoods = 5;

		if (loadFlag == 1) {
		}
		for (int i = 0; i < goodsList.size(); i++) {
			itemView = inflater.inflate(R.layout.goodsmanage_listitem, null);
			CheckBox check = (CheckBox) itemView.findViewById(R.id.goodsmanage_radioButton);
			// The checkbox ID is the item's position across all loaded pages: pageIndex 3 and i =
			// 2 give (3 - 1) * 5 + 2 = 12, so IDs stay unique across pages.
			check.setId((pageIndex - 1) * totalGoods  + i );
			check.setOnClickListener(new ItemCheckListener(this));
			ImageView imageView = (ImageView) itemView.findViewById(R.id.goodsmanage_tupianimage);
			// Each row starts its own ImageLoadTask for its image URL. Every map must contain
			// goods_image, goods_name, goods_price, mishop_rate_price and time, because a missing
			// key makes toString() throw a NullPointerException.
			ImageLoadTask loader = new ImageLoadTask(goodsList.get(i).get("goods_image").toString(), imageView);
			loader.execute();
			((TextView) itemView.findViewById(R.id.goodsmanage_goodstitle)).setText(goodsList.get(i).get("goods_name").toString());   //商品名称
			((TextView) itemView.findViewById(R.id.goodsmanage__jiage)).setText(goodsList.get(i).get("goods_price").toString());// 商品价格
			((TextView) itemView.findViewById(R.id.goodsmanage_yongjin)).setText("可得佣金"+goodsList.get(i).get("mishop_rate_price").toString());//商品佣金
			((TextView) itemView.findViewById(R.id.goodsmanage_time)).setText(goodsList.get(i).get("time").toString());// 商品时间


			// 分享按钮的id在勾选框id的基础上加100000
			TextView shareView = (TextView) itemView.findViewById(R.id.goodsmanage_fenxiang);
			// With the offset, the example row above gets share ID 100012; share IDs stay apart
			// from checkbox IDs while fewer than 100000 items are loaded.
			shareView.setId((pageIndex - 1) * totalGoods + i + 100000 );
			shareView.setOnClickListener(new GoodsItemClickListener2(this));
			// Rows are appended, so earlier pages stay in listLayout and pages accumulate.
			listLayout.addView(itemView);
		}

	}

	/**
	 * 显示加载框并开始加载
	 */
	public void startLoading() {

		// Clears content so that it holds only text from this load's state response.
		content = "";
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		// GoodsRefreshRunnable gets the activity and runs off the UI thread, so the blocking
		// network calls below can run inside it.
		new Thread(new GoodsRefreshRunnable(this)).start();

	}

	/**
	 * 加载上下架的数据
	 */
	public void handleStateResponse() {

		// Blocks on the network, so this method has to run on a background thread.
		response = requestShelfState();

		// The failure string from requestShelfState is reported as 500.
		if (response.equals("重新加载") || response == null) {
			Message m = handler.obtainMessage();
			m.what = 500;
			m.sendToTarget();
		} else {

			try {
				JSONObject resultObject = new JSONObject(response);
				String codeString = resultObject.optString("code");
				// code is compared as a string; a missing code also takes the 500 branch.
				if (codeString.equals("200")) {
					String datasString = resultObject.optString("datas");
					// datas is itself a JSON object, parsed from its string form; if it is not an
					// object, the JSONException leads to 500.
					JSONObject datasObject = new JSONObject(datasString);
					if (datasObject.has("status")) {
						String status = datasObject.optString("status");
						// Status 1 posts 18 and status 2 posts 17; any other value posts nothing,
						// but content is still read.
						if (status.equals("1")) {
							Message m = handler.obtainMessage();
							m.what = 18;
							m.sendToTarget();
						}
						if (status.equals("2")) {
							Message m = handler.obtainMessage();
							m.what = 17;
							m.sendToTarget();
						}
						content = datasObject.optString("content");
					}
					// error is checked separately, so one response can post both a status code and
					// 400.
					if (datasObject.has("error")) {
						errorMessage = datasObject.optString("error");
						Message m = handler.obtainMessage();
						m.what = 400;
						m.sendToTarget();
					}
				} else {
					Message m = handler.obtainMessage();
					m.what = 500;
					m.sendToTarget();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message m = handler.obtainMessage();
				m.what = 500;
				m.sendToTarget();
			}
		}
	}

	/**
	 * 加载商品列表页
	 */
	public void handleGoodsResponse() {

		// Uses the same failure-string and code handling as handleStateResponse, applied to the
		// goods list request.
		response = requestGoodsList();

		if (response.equals("重新加载") || response == null) {
			Message m = handler.obtainMessage();
			m.what = 500;
			m.sendToTarget();
		} else {

			try {
				JSONObject resultObject = new JSONObject(response);
				String codeString = resultObject.optString("code");
				if (codeString.equals("200")) {
					String datasString = resultObject.optString("datas");
					JSONObject datasObject = new JSONObject(datasString);
					// Because of the break at the end of the loop body, only the first key the
					// iterator yields is examined; if it is not goods_list, the response is
					// treated as an error.
					Iterator<String> iterator = datasObject.keys();
					while (iterator.hasNext()) {
						String key = iterator.next();
						if (key.equals("goods_list")) {
							// parseGoodsList may already have posted 600 for an empty array, in
							// which case the handler receives 200 as well.
							parseGoodsList(datasObject.opt("goods_list").toString());
							// hasmore is read from the top-level object, not from datas.
							hasMore = resultObject.optBoolean("hasmore");
							// Both branches post 200; pageIndex does not change the code.
							if (pageIndex > 1) {
								Message m = handler.obtainMessage();
								m.what = 200;
								m.sendToTarget();
							} else {
								Message m = handler.obtainMessage();
								m.what = 200;
								m.sendToTarget();
							}
						} else {
							errorMessage = datasObject.optString("error");
							Message m = handler.obtainMessage();
							m.what = 400;
							m.sendToTarget();
						}
						break;
					}
				} else {
					Message m = handler.obtainMessage();
					m.what = 500;
					m.sendToTarget();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message m = handler.obtainMessage();
				m.what = 500;
				m.sendToTarget();
			}
		}
	}

	/**
	 * 获得商品列表页的页面数据
	 * @return
	 */
	public String requestGoodsList() {

		// Returns the body on HTTP 200, and "重新加载" on any exception, on any other status, or when
		// requestParams is null.
		String content = null ;
		String url = null ;
		if (requestParams != null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Iterator<Entry<String ,String>> iterator = requestParams.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			String paramsString = URLEncodedUtils.format(params, "UTF-8");
			HttpClient httpClient = new DefaultHttpClient();
			// Sets a 15 s socket read timeout; a timeout surfaces as an IOException and also
			// becomes "重新加载".
			httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 15000);
			if (stateType == 2) {
				url = offShelfUrl ;
			}else {
				url = onlineUrl ;
			}
			url = url + "&" +paramsString ;
			HttpGet getMethod = new HttpGet(url);
			try {
				HttpResponse httpResponse = httpClient.execute(getMethod);
				int retCode = httpResponse.getStatusLine().getStatusCode();
				if (HttpStatus.SC_OK == retCode) {
					HttpEntity entity = httpResponse.getEntity();
					String body = EntityUtils.toString(entity);
					content = body;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

				return "重新加载";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (IOException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (ParseException e) {
				e.printStackTrace();
				return "重新加载";
			} finally {
				// Runs on the early returns too, so each client's connections are released.
				httpClient.getConnectionManager().shutdown();
			}
		}
		if (content == null) {
			content = "重新加载";
		}
		return content;
	}

	/**
	 * 判断状态
	 * @return
	 */
	public String requestShelfState() {
		// Sends the same request as requestGoodsList, but always to offShelfUrl.
		String content = null;
		if (requestParams != null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Iterator<Entry<String, String>> iterator = requestParams.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			String paramsString = URLEncodedUtils.format(params, "UTF-8");
			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 15000);
			HttpGet getMethod = new HttpGet(offShelfUrl + "&" +paramsString );
			try {
				HttpResponse httpResponse = httpClient.execute(getMethod);
				int retCode = httpResponse.getStatusLine().getStatusCode();
				if (HttpStatus.SC_OK == retCode) {
					HttpEntity entity = httpResponse.getEntity();
					String body = EntityUtils.toString(entity);
					content = body;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (IOException e) {
				e.printStackTrace();
				return "重新加载";
			} catch (ParseException e) {
				e.printStackTrace();
				return "重新加载";
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
		if (content == null) {
			// A non-200 reply yields this string instead of "重新加载"; handleStateResponse then fails
			// to parse it as JSON and posts 500.
			content = "再来一次";
		}
		return content;
	}

	public ArrayList<HashMap<String, Object>> parseGoodsList(String data) {
		// goodsList is reset before parsing, so after a failure it never still holds the previous
		// page.
		goodsList = null;
		// An empty array posts 600, but parsing continues and an empty list is returned.
		if (data.equals("[]")) {
			Message m = handler.obtainMessage();
			m.what = 600;
			m.sendToTarget();
		}
		goodsList = new ArrayList<HashMap<String,Object>>();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(data);
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element is copied key by key and the values stay as org.json types, which
				// is why renderGoodsList calls toString() on them.
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					map.put(key, jsonObject.opt(key));
				}
				goodsList.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Message m = handler.obtainMessage();
			m.what = 500;
			m.sendToTarget();
		}
		return goodsList;
	}

	/**
	 * These lifecycle callbacks only log their own name, under a tag of the same name.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("onRestart", "onRestart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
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
	protected void onDestroy() {
		super.onDestroy();
	}

}
