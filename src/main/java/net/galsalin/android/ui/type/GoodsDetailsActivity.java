/*
 * Shows one goods item. onCreate binds the layout's views, attaches the adapters and click
 * listeners, and starts an asynchronous detail request, but only when a network is available;
 * GoodsDetailCallback receives that result. The cart and favorites requests post the login key
 * from MyApp through HttpHelper, each to its own callback. fetchCalcData does a blocking GET and
 * reports through the shared handler with message 200 or 500. The quantity field is shared by the
 * increase and decrease listeners and the cart request, and the handler, app and view fields are
 * only assigned when onCreate runs with a network present.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;
import com.umeng.socialize.sso.UMWXHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.ViewHelper;
import net.galsalin.android.adapter.CommendAdapter;
import net.galsalin.android.adapter.GalleryAdapter;
import net.galsalin.android.adapter.ManSongRuleAdapter;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyGridView;
import net.galsalin.android.ui.custom.MyListView;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailsActivity extends Activity {
	Button numberMinusButton;
	private Button buyNowButton;
	Button numberAddButton;
	ImageView avatarImage;
	TextView nameText;
	TextView priceText;
	TextView marketPriceText;
	private TextView webText;
	TextView addressText;
	TextView freightText;
	private TextView moreCommentsText;
	TextView timeText;
	TextView numberText;
	LinearLayout manSongLayout;
	LinearLayout specLayout;
	LinearLayout commentLayout;
	private MyListView manSongList;
	MyGridView commendGrid;
	/**
	 * Purchase quantity, starting at 1; addToCart sends it as text, so a value of 3 goes out as
	 * "3".
	 */
	int quantity = 1;
	int statusCode = 0;
	int selectedIndex = 0;
	ScrollView scrollView;
	Button addToCartButton;
	private ImageButton backButton;
	private ImageButton favoritesButton;
	private ImageView shareButton;
	private Gallery galleryView;
	TextView usernameText;
	TextView commentText;
	RatingBar ratingBar;

	/**
	 * Created in onCreate and used by fetchCalcData for its 200 and 500 messages; it stays null
	 * when no network was found at creation.
	 */
	Handler handler;
	ProgressDialog progressDialog;
	String storeId = "";
	/**
	 * Holds the "datas" string from a 200 reply in fetchCalcData. It is stored before the 200
	 * message is sent, so whatever handles that message sees the new value.
	 */
	String calcData = "";
	private MyApp app;
	/**
	 * storeId and calcId are joined into the calc request URL as tid and id; with their empty
	 * defaults, both parameters go out blank.
	 */
	String calcId = "";
	String imageUrl = "";

	GalleryAdapter galleryAdapter;
	ManSongRuleAdapter manSongAdapter;
	CommendAdapter commendAdapter;
	ViewHelper viewHelper;
	ArrayList<HashMap<String, Object>> dataList;

	/**
	 * Starts GoodsLoadTask on a new thread for each call; nothing here keeps a reference to the
	 * thread or prevents a second one from starting.
	 */
	public void startLoading() {
		Thread thread = new Thread(new GoodsLoadTask(GoodsDetailsActivity.this));
		thread.start();
	}

	/**
	 * 商品分享
	 * 
	 * @param currentActivity
	 *            当前activity
	 * @param goodsName
	 *            商品名称
	 * @param goodsImageURL
	 *            商品图片地址
	 * */
	public void shareGoods(Activity currentActivity, String goodsName,
			String goodsImageURL) {
		// Gets the social service for the "com.umeng.share" descriptor; every following step
		// configures this same controller, which then opens the share panel.
		final UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		String shareContent = goodsName + "(分享自@示例网店)";
		mController.setShareContent(shareContent);
		mController.setShareMedia(new UMImage(currentActivity, goodsImageURL));
		// Removes these five platforms from the share panel, so only the remaining ones are
		// offered.
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS,
				SHARE_MEDIA.TENCENT);

		String appID = "YOUR_WECHAT_APP_ID";
		String appSign = "http://www.mall.example/shop/index.php";
		// Registers the WeChat platform with the app id and link; the returned handler then sets
		// the title shown in WeChat.
		UMWXHandler wxHandler = mController.getConfig()
				.supportWXPlatform(currentActivity, appID, appSign);
		UMImage thumb = new UMImage(currentActivity, goodsImageURL);

		WeiXinShareContent weixinContent = new WeiXinShareContent(thumb);
		wxHandler.setWXTitle("快乐购物的云商城");
		weixinContent.setShareContent(goodsName + "(分享自@示例网店)");

		// Each setShareMedia call gives the controller a different content type: the plain image
		// first, then the WeChat content and the Moments content, all built from the same image
		// URL.
		mController.setShareMedia(weixinContent);

		String wxCircleAppID = "YOUR_WECHAT_APP_ID";
		String wxCircleAppSign = "http://www.mall.example/shop/index.php";
		UMWXHandler wxCircleHandler = mController.getConfig()
				.supportWXCirclePlatform(currentActivity, wxCircleAppID,
						wxCircleAppSign);

		// The Moments content gets the goods name with the same suffix as both its title, set
		// through the circle handler, and its text.
		CircleShareContent circleContent = new CircleShareContent(new UMImage(
				currentActivity, goodsImageURL));
		wxCircleHandler.setCircleTitle(goodsName + "(分享自@示例网店)");
		circleContent.setShareContent(goodsName + "(分享自@示例网店)");

		mController.setShareMedia(circleContent);
		// Opens the share panel only after all platforms and contents have been set.
		mController.openShare(currentActivity, false);
	}

	/**
	 * 商品加入购物车
	 * 
	 * @param goodsId
	 *            商品id
	 * */
	public void addToCart(String goodsId) {
		// Sends the goods id, login key and quantity; the server's reply is handled in
		// GoodsDetailsAddCartCallback, not here.
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("goods_id", goodsId);
		paramsMap.put("key", app.getLoginKey());
		paramsMap.put("quantity", quantity + "");
		HttpHelper.post("https://www.mall.example/mobile/index.php?act=member_cart&op=cart_add", paramsMap,
				new GoodsDetailsAddCartCallback(GoodsDetailsActivity.this));
	}

	/**
	 * 请求商品计算数据
	 * */
	public void fetchCalcData() {
		try {
			System.out.println("test");
			// httpGet returns the body directly, so this call blocks the current thread until the
			// reply arrives or an IOException is thrown.
			String data = HttpUtil.httpGet("http://www.mall.example/mobile/index.php?act=goods&op=calc&tid="
					+ storeId + "&id=" + calcId);
			JSONObject jsonData = new JSONObject(data);
			// A reply whose "code" is "200" stores the data and sends 200, and a reply without
			// "code" sends 500. A reply whose code has any other value sends no message at all.
			if (jsonData.has("code")) {
				if (jsonData.optString("code").equals("200")) {
					calcData = jsonData.optString("datas");
					handler.sendEmptyMessage(200);
				}
			} else {
				handler.sendEmptyMessage(500);
			}

		} catch (IOException e) {
			// Network failures and parse failures are reported the same way, as message 500.
			e.printStackTrace();
			handler.sendEmptyMessage(500);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(500);
		}

	}

	/**
	 * 收藏(关注)商品
	 * 
	 * @param goodsId
	 *            商品id
	 * */
	public void addToFavorites(String goodsId) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// Uses the same parameters as the cart request but without quantity;
		// GoodsDetailsFavoriteCallback handles the reply.
		paramsMap.put("goods_id", goodsId);
		paramsMap.put("key", app.getLoginKey());
		HttpHelper.post("https://www.mall.example/mobile/index.php?act=member_favorites&op=favorites_add", paramsMap,
				new GoodsDetailsFavoriteCallback(GoodsDetailsActivity.this));
	}

	/**
	 * 加载商品详细信息
	 * 
	 * @param goodsId
	 *            商品id
	 * */
	public void loadGoodsDetail(String goodsId) {
		// The goods id is appended unencoded, so a null id becomes the text "null" in the URL.
		String url = "http://www.mall.example/mobile/index.php?act=goods&op=goods_detail&goods_id=" + goodsId;
		System.out.println("url-->" + url);
		HttpHelper.get(url, new GoodsDetailCallback(GoodsDetailsActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_details_view);
		// Registers this activity with the AppManager instance.
		AppManager.getInstance().addActivity(this);
		NetworkChecker networkChecker = new NetworkChecker(this);
		// Without a network, only the layout is set: no views are bound, no listeners are attached
		// and no request is made.
		if (networkChecker.isNetworkAvailable()) {
			progressDialog = ProgressDialog.show(GoodsDetailsActivity.this,
					"提示", "数据正在努力的加载中！~~");
			progressDialog.show();
			handler = new GoodsDetailsHandler(GoodsDetailsActivity.this);
			// Both extras come from the starting intent. goods_id drives the detail request and
			// most of the listeners, while mishop_id goes only to the buy listener.
			String goodsID = getIntent().getStringExtra("goods_id");
			String storeIdString = getIntent().getStringExtra("mishop_id");
			app = (MyApp) getApplication();
			commentLayout = (LinearLayout) findViewById(R.id.goodsxx_pjlayout);
			avatarImage = (ImageView) findViewById(R.id.goodsxx_touxiang);
			usernameText = (TextView) findViewById(R.id.goodsxx_username);
			ratingBar = (RatingBar) findViewById(R.id.goodsxx_xingji);
			commentText = (TextView) findViewById(R.id.goodsxx_pinjiac);
			timeText = (TextView) findViewById(R.id.goodsxx_time);
			moreCommentsText = (TextView) findViewById(R.id.goodsxx_gengduo);
			moreCommentsText
					.setOnClickListener(new MoreCommentsClickListener(this,
							goodsID));
			dataList = new ArrayList<HashMap<String, Object>>();
			viewHelper = new ViewHelper(this);
			addressText = (TextView) findViewById(R.id.textGoodsDetails_adds);
			addressText.setOnClickListener(new AddressClickListener(this));
			freightText = (TextView) findViewById(R.id.textGoodsDetails_yunfei);
			shareButton = (ImageView) findViewById(R.id.imagefenxiang);
			nameText = (TextView) findViewById(R.id.textGoodsDetailsName);
			priceText = (TextView) findViewById(R.id.textGoodsDetailsPrice);
			marketPriceText = (TextView) findViewById(R.id.textGoodsDetailsMarketPrice);
			webText = (TextView) findViewById(R.id.textGoodsDetailsWeb);
			specLayout = (LinearLayout) findViewById(R.id.linearLayoutSpecView);
			manSongList = (MyListView) findViewById(R.id.listViewManSongRules);
			commendGrid = (MyGridView) findViewById(R.id.gridViewCommend);
			manSongLayout = (LinearLayout) findViewById(R.id.linearlayoutManSong);
			backButton = (ImageButton) findViewById(R.id.imageBackButton);
			favoritesButton = (ImageButton) findViewById(R.id.imageButtonFaavoritesAdd);
			addToCartButton = (Button) findViewById(R.id.buttonAddShopCart);
			buyNowButton = (Button) findViewById(R.id.buttonNowBuy);
			scrollView = (ScrollView) findViewById(R.id.SView);
			numberMinusButton = (Button) findViewById(R.id.buttonGoodsNumberMinus);
			numberAddButton = (Button) findViewById(R.id.buttonGoodsNumberADD);
			numberText = (TextView) findViewById(R.id.textGoodsNumberValues);

			// The three adapters are attached to their views empty, and loadGoodsDetail is called
			// only after all of them are set.
			manSongAdapter = new ManSongRuleAdapter(GoodsDetailsActivity.this);
			manSongList.setAdapter(manSongAdapter);
			manSongAdapter.notifyDataSetChanged();

			commendAdapter = new CommendAdapter(GoodsDetailsActivity.this);
			commendGrid.setAdapter(commendAdapter);
			commendAdapter.notifyDataSetChanged();
			commendGrid.setOnItemClickListener(new CommendItemClickListener(
					this));

			galleryView = (Gallery) findViewById(R.id.goodsDetailsGallery);

			galleryAdapter = new GalleryAdapter(GoodsDetailsActivity.this);
			galleryView.setAdapter(galleryAdapter);
			galleryAdapter.notifyDataSetChanged();

			// Starts the asynchronous detail request; the listeners below are attached while it is
			// still pending.
			loadGoodsDetail(goodsID);

			backButton.setOnClickListener(new BackClickListener2(this));
			favoritesButton.setOnClickListener(new FavoritesClickListener(this,
					goodsID));

			shareButton.setOnClickListener(new ShareClickListener(this));
			webText.setOnClickListener(new WebClickListener(this, goodsID));
			addToCartButton.setOnClickListener(new AddToCartClickListener(this,
					goodsID));

			// 立即购买
			buyNowButton.setOnClickListener(new GoodsDetailsBuyListener(this,
					goodsID, storeIdString));

			// 数量不大于1时减少按钮显示为不可用
			if (quantity <= 1) {
				// quantity is still 1 at this point, so the branch runs at every creation: it
				// keeps the value at 1 and gives the minus button its disabled background.
				quantity = 1;
				numberMinusButton
						.setBackgroundResource(R.drawable.edit_product_num_des_no_enable);
			}
			// 添加按钮监听器
			numberAddButton
					.setOnClickListener(new GoodsDetailsIncreaseListener(this));
			// Both count listeners receive this activity, which gives them the shared quantity
			// field and the two buttons.
			numberMinusButton
					.setOnClickListener(new GoodsDetailsDecreaseListener(this));

		}
	}

	@Override
	protected void onDestroy() {
		// Only calls the superclass; this activity is not removed from AppManager here.
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This and the lifecycle callbacks below only log their own names at error level.
		Log.e("onPause", "onPause");
	}

	@Override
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

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
	}
}
