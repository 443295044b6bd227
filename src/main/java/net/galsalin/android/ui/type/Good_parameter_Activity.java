/*
 * Shows a product page with three tabs: picture details, parameters and reviews. Each tab is
 * backed by a fragment that is added once and afterwards only hidden or shown. onCreate reads the
 * product extras only when the network is available, then builds the tab strip, wires the bottom
 * buttons and selects tab 0. A tab click records previousTab and currentTab, adds that tab's
 * fragment while its loaded flag is 0, and calls selectTab, which restyles the tabs and adds or
 * switches fragments. A More popup carries its own listeners, addFavorite and shareGoods send
 * product data to the server or the Umeng share panel, and back navigation stores a flag in shared
 * preferences before finishing.
 */
package net.galsalin.android.ui.type;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.MainActivity;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;

public class Good_parameter_Activity extends FragmentActivity implements
		View.OnClickListener {
	TextView collectButton, contactButton, cartButton, buyNowButton;
	
	GoodsPictureFragment detailFragment; // 商品详情
	GoodsParameterFragment paramFragment; // 商品参数
	GoodsEvaluationFragment commentFragment; // 商品评论
	
	/**
	 * Maps a tab index string ("0" to "2") to its fragment. switchFragment looks up the fragment
	 * to hide by previousTab, so every added fragment must be stored here under its index.
	 */
	HashMap<String,Fragment> fragmentMap;	// 用于菜单切换，只加载一次 
	
	FragmentManager fragmentManager;
	/**
	 * toggleMenu builds the popup when this is null and otherwise calls dismiss on it.
	 */
	PopupWindow menuPopup; // “更多”菜单popup
	/**
	 * Parsed from the goods_kucun extra in onCreate. A missing or non-numeric value makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	int stock = 0; // 商品库存
	
	private HorizontalScrollView scrollView;
	private LinearLayout tabContainer; // Tab标签容器LinearLayout
	private ArrayList<TextView> tabViews; // Tab标签集合
	
	private String[] tabTitles = { "商品详情", "商品参数", "商品评价" }; // 标签标题集合
	/**
	 * Used as pixels for both tab text views and dividers, because TextView.setHeight and
	 * LayoutParams.height take pixel values.
	 */
	private final int tabHeight = 170; // 每个标签的高度

	/**
	 * 0 until selectTab first runs. The first selection adds a fragment, and every later one
	 * switches between fragments already added.
	 */
	int firstSelect = 0;
	int initialTab = 0;
	/**
	 * detailLoaded, paramLoaded and commentLoaded become 1 once their tab's fragment has been
	 * added, which keeps onClick from adding a second copy.
	 */
	int commentLoaded = 0, scrollX = 0, scrollY = 0,detailLoaded=0,paramLoaded=0; // 是否有过点击事件,0表示没有点击，1表示有过一次点击
	/**
	 * Tab keys held as strings so they match fragmentMap keys. onClick copies currentTab into
	 * previousTab before storing the new tab.
	 */
	String currentTab = "100"; // 用于保存当前Tab
	String previousTab = "1000";	// 用于保存前一个Tab
	MyApp app;

	String goodsId, shopId, imageUrl, textName;

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, which the window feature call requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无title
		setContentView(R.layout.good_parameter);
		AppManager.getInstance().addActivity(this);
		((RelativeLayout) findViewById(R.id.testagoods_canshua))
				.setBackgroundColor(getResources().getColor(
						R.color.goods_xiangxi_hong)); // 设置导航栏背景色
		NetworkChecker checker = new NetworkChecker(this);
		// With no network, nothing below runs, so tabs, buttons, app and fragmentManager all stay
		// unset.
		if (checker.isNetworkAvailable()) {
			goodsId = getIntent().getStringExtra("goods_id");
			shopId = getIntent().getStringExtra("shopid");
			imageUrl = getIntent().getStringExtra("imageurl");
			textName = getIntent().getStringExtra("text_name");
			stock = Integer.parseInt(getIntent().getStringExtra("goods_kucun"));

			app = (MyApp) getApplication();
			tabContainer = (LinearLayout) findViewById(R.id.ll_main);
			scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

			fragmentManager = getSupportFragmentManager();
			initTabs();
			initButtons();
			selectTab(0);
		}
	}
	
	private void toggleMenu(final View anchorView) {
		if (menuPopup != null) {
			menuPopup.dismiss();
		} else {
			initPopuptWindow(anchorView);
		}
	}

	/*
	 * 初始化TabTitles(Title控件只包含TextView)
	 */
	@SuppressLint("ResourceAsColor") void initTabs() {
		tabViews = new ArrayList<TextView>();
		WindowManager wm = this.getWindowManager();
		// Each tab gets one third of the display width. For example, a 1080 px display gives 360
		// px tabs.
		int width = wm.getDefaultDisplay().getWidth() / 3; // screen_width/3
		for (int i = 0; i < tabTitles.length; i++) {
			TextView tabView = new TextView(this);
			tabView.setText(tabTitles[i]);
			tabView.setTextSize(18);
			tabView.setTextColor(getResources().getColor(R.color.heise));
			tabView.setWidth(width);
			tabView.setHeight(tabHeight);
			tabView.setGravity(android.view.Gravity.CENTER);

			// The view id equals the tab index. onClick switches on it, and selectTab uses it to
			// index tabViews.
			tabView.setId(i);
			tabView.setOnClickListener(this);	// 点击事件

			tabViews.add(tabView); // 添加Tab
			
			// A 1 px wide gray divider of tab height. It is added only after tabs other than the
			// last, which gives two dividers for three titles.
			View textTab = new View(this);
			LinearLayout.LayoutParams tabViewTextParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			tabViewTextParams.width = 1;
			tabViewTextParams.height = tabHeight;
			tabViewTextParams.gravity = Gravity.CENTER;
			textTab.setBackgroundColor(Color.GRAY);

			tabContainer.addView(tabView);
			if (i != tabTitles.length - 1) { // 不是最后一个的话 就增加分隔
				// 竖线
				tabContainer.addView(textTab, tabViewTextParams);
			}
		}
	}

	/*
	 * 点击Tab处理
	 */
	@SuppressLint({"ResourceAsColor","NewApi"})
	public void selectTab(int id) {		// 选取Tab
		// Every tab is visited. The chosen one gets the line drawable background and red text, and
		// the rest get an empty drawable and the default text color.
		for (int i = 0; i < tabTitles.length; i++) {
			if (id == i) { // 被选中的Tab
				@SuppressWarnings("deprecation")
				Bitmap bm = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.line);
				@SuppressWarnings("deprecation")
				BitmapDrawable db = new BitmapDrawable(
						bm);
				tabViews.get(id).setBackgroundDrawable(db);
				tabViews.get(id).setHeight(tabHeight);
				tabViews.get(id).setTextColor(Color.rgb(255, 0, 0));

				// Only the first call goes to addFragment. Every later call goes to
				// switchFragment, which expects the fragment for id to be added already; onClick
				// does this before calling here.
				if (firstSelect == 0) {	// 第一次点击
					addFragment(id);
					firstSelect=1;
				} else {
					switchFragment(id);
				}

			} else { // 未被选中的Tab
				@SuppressWarnings("deprecation")
				BitmapDrawable db = new BitmapDrawable();
				tabViews.get(i).setBackgroundDrawable(db);
				tabViews.get(i).setTextColor(getResources().getColor(R.color.heise));
			}
		}
	}

	// 点击商品分享,第一个参数是Context，第二个是分享的title，第三个是image的路径，第四个是店铺id,第五个是商品id
	public void shareGoods(Activity context, String share_content,
			String share_image, String store_id, String goods_id) {
		// The share link is built from the store and goods ids. One content object per platform is
		// then set on the shared controller before openShare shows the panel.
		String imgUrl = share_image;
		String result = "http://www.shop.example/wap/tmpl/product_detail.html?store_id="
				+ store_id + "&goods_id=" + goods_id;
		UMSocialService mController = UMServiceFactory.getUMSocialService(
				"com.umeng.share", RequestType.SOCIAL);
		// The same suffix is appended to the share text for every platform, and the platforms
		// listed next are removed from the panel.
		mController.setShareContent(share_content + "(分享自@示例商城)");
		UMWebPage webad = new UMWebPage(result);
		mController.setShareMedia(webad);
		// 设置可供分享的平台
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS,
				SHARE_MEDIA.TENCENT);

		// 支持微信平台，添加微信平台的分享
		String appId = "YOUR_WEIXIN_APP_ID";
		// 设置微信好友分享内容
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(
				context, appId, result);

		// The WeChat friend and circle handlers both receive the product link, and each content
		// object gets its own UMImage built from the image path.
		UMImage local = new UMImage(context, imgUrl);
		WeiXinShareContent weixinContent = new WeiXinShareContent(local);
		wxHandler.setWXTitle("没货店也能开店");
		weixinContent.setShareContent(share_content + "(分享自@示例商城)");
		// 设置点击消息的跳转URL
		weixinContent.setTargetUrl(result);
		mController.setShareMedia(weixinContent);

		// 设置朋友圈分享内容
		UMWXHandler wxCircleHandler = mController.getConfig()
				.supportWXCirclePlatform(context, appId, result);
		UMImage localcircle = new UMImage(context, imgUrl);
		CircleShareContent circleMedia = new CircleShareContent(localcircle);
		wxCircleHandler.setCircleTitle(share_content + "(分享自@示例商城)");
		circleMedia.setShareContent(share_content + "(分享自@示例商城)");
		circleMedia.setTargetUrl(result);
		mController.setShareMedia(circleMedia);

		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareImage(new UMImage(context, imgUrl));
		qzone.setTargetUrl(result);
		qzone.setShareContent(share_content + "(分享自@示例商城)");
		mController.setShareMedia(qzone);

		// 新浪微博
		SinaShareContent SinaMedia = new SinaShareContent();
		SinaMedia.setShareImage(new UMImage(context, imgUrl));
		// The Sina content sets no target URL, so the link is appended to the text itself.
		SinaMedia.setShareContent(share_content + "(分享自@示例商城)"
				+ " 小伙伴们快点进来吧:" + result);
		mController.setShareMedia(SinaMedia);

		mController.openShare(context, false);
	}

	// 添加收藏
	public void addFavorite(String goods_id) {
		// Needs app, which is set only in onCreate's network branch.
		// GoodsParameterFavoriteCallback, built with this activity, handles the reply.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("goods_id", goods_id);
		params.put("key", app.getLoginKey());
		HttpHelper.request("https://www.shop.example/mobile/index.php?act=member_favorites&op=favorites_add", params,
				new GoodsParameterFavoriteCallback(this));
	}

	public void initButtons() {

		collectButton = (TextView) findViewById(R.id.button_cssouc);
		collectButton.setOnClickListener(new GoodsParameterSelectListener(this));

		contactButton = (TextView) findViewById(R.id.button_cslianxisj);
		contactButton
				.setOnClickListener(new GoodsParameterConfirmListener(this));

		cartButton = (TextView) findViewById(R.id.goods_csjiarucart);
		cartButton.setOnClickListener(new GoodsParameterBuyNowListener(this));

		buyNowButton = (TextView) findViewById(R.id.goods_cslijigm);
		buyNowButton
				.setOnClickListener(new GoodsParameterAddCartListener(this));
	}
	
	
	/**
	 * 切换页面
	 * 
	 */
	@SuppressLint("NewApi")
	public void switchFragment(int id) {
		System.out.println(""); // 无内容
		Fragment from = fragmentMap.get(previousTab);
		
		// One transaction hides the fragment stored under previousTab and shows the fragment for
		// id. For example, after tab 0 and then tab 1, previousTab is "0", so detailFragment is
		// hidden and paramFragment is shown.
		switch (id) {
		case 0:
			fragmentManager.beginTransaction()
			.hide(fragmentMap.get(previousTab))
			.show(detailFragment).commit();
			break;
		case 1:
			fragmentManager.beginTransaction()
			.hide(fragmentMap.get(previousTab))
			.show(paramFragment).commit();
			break;
		case 2:
			fragmentManager.beginTransaction()
			.hide(fragmentMap.get(previousTab))
			.show(commentFragment).commit();
			break;
		}
	}

	/**
	 * 添加Fragment
	 * @param id 点击的Tab的id
	 */
	@SuppressLint("NewApi")
	public void addFragment(int id){
		// In the shown flow, onCreate makes the first selectTab call with 0, so case 0 runs. It
		// creates fragmentMap, adds the detail fragment with tag "zon", and sets currentTab to
		// "0".
		switch (id) {
		case 0:
			detailFragment = new GoodsPictureFragment();
			Bundle detailBundle = new Bundle();
			detailBundle.putString("goods_id", goodsId);

			detailFragment.setArguments(detailBundle);
			fragmentManager.beginTransaction()
					.add(R.id.order_content, detailFragment, "zon").commit();
			fragmentMap = new HashMap<String, Fragment>();
			fragmentMap.put("0", detailFragment);
			currentTab = "0";
			// Marks tab 0 as added, so a later click on tab 0 reuses this fragment instead of
			// adding another.
			detailLoaded = 1;
			break;
		case 1:
			paramFragment = new GoodsParameterFragment();
			Bundle paramBundle = new Bundle();
			paramBundle.putString("goods_id", goodsId);

			detailFragment.setArguments(paramBundle);
			fragmentMap = new HashMap<String, Fragment>();
			fragmentMap.put("1", paramFragment);
			fragmentManager.beginTransaction()
					.add(R.id.order_content, paramFragment, "one").commit();
			currentTab = "1";
			break;
		case 2:
			commentFragment = new GoodsEvaluationFragment();
			Bundle evaluationBundle = new Bundle();
			evaluationBundle.putString("goods_id", goodsId);

			detailFragment.setArguments(evaluationBundle);
			fragmentMap = new HashMap<String, Fragment>();
			fragmentMap.put("2", commentFragment);
			fragmentManager.beginTransaction()
					.add(R.id.order_content, commentFragment, "two").commit();
			currentTab = "2";
			break;
		}
	}

	// 跳转到购物车
	public void cart_product(View view) {
		// Opens MainActivity with tab_id 3, and AppManager's exitApp is called right after
		// startActivity.
		Intent go_house_intent = new Intent(this, MainActivity.class);
		go_house_intent.putExtra("tab_id", 3);
		startActivity(go_house_intent);
		AppManager.getInstance().exitApp();
	}
	
	/*
	 * 返回按钮
	 */
	public void fanhui(View view) {
		// Writes huadong = "1" into the goods_shu preferences with commit, which is synchronous,
		// before finishing. onKeyDown repeats these steps for the back key.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"goods_shu", 0);
		android.content.SharedPreferences.Editor editor2 = sharedPreferences
				.edit();
		editor2.putString("huadong", "1");
		editor2.commit();
		finish();
	}

	public void initPopuptWindow(View target) {

		View popupWindow_view;
		LayoutInflater layoutInflater = getLayoutInflater();
		popupWindow_view = layoutInflater.inflate(R.layout.goodsxx_pop, null,
				false);

		// 创建一个PopupWindow
		// 参数1：contentView 指定PopupWindow的内容
		// 参数2：width 指定PopupWindow的width
		// 参数3：height 指定PopupWindow的height
		menuPopup = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// The popup is focusable and sized to its content, and it is dropped below the tapped
		// view. Its content view then receives touch and key listeners and two button listeners,
		// each built with this activity.
		menuPopup.showAsDropDown(target);

		popupWindow_view.setOnTouchListener(new GoodsParameterTouchDismissListener(this));

		popupWindow_view.setBackgroundDrawable(new BitmapDrawable());

		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);

		popupWindow_view
				.setOnKeyListener(new GoodsParameterKeyDismissListener(this));

		TextView collectBtn = (TextView) popupWindow_view
				.findViewById(R.id.pop_shouc);
		collectBtn
				.setOnClickListener(new GoodsParameterSpecListener(this));

		TextView shareBtn = (TextView) popupWindow_view
				.findViewById(R.id.pop_fengx);
		shareBtn.setOnClickListener(new GoodsParameterSpecConfirmListener(this));
	}

	// 点击更多
	public void more_test(View view) {
		toggleMenu(view);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Tab的id在initTabs中设为其下标
		switch (v.getId()) {
		// Each case saves the old tab key, adds its fragment only while its loaded flag is 0, and
		// then selects the tab. A second click on the same tab therefore reuses the existing
		// fragment.
		case 0:
			previousTab = currentTab;
			currentTab = "0";
			// detailLoaded is already 1 after onCreate's addFragment(0), so this branch adds
			// nothing in that flow.
			if(detailLoaded == 0 ){
				detailFragment = new GoodsPictureFragment();
				Bundle detailBundle = new Bundle();
				detailBundle.putString("goods_id", goodsId);

				detailFragment.setArguments(detailBundle);
				fragmentMap.put("0", detailFragment);
				fragmentManager.beginTransaction()
						.add(R.id.order_content, detailFragment, "zon").commit();
			}
			detailLoaded = 1;
			selectTab(0);
			break;
		case 1:
			previousTab = currentTab;
			currentTab = "1";
			if(paramLoaded == 0 ){
				paramFragment = new GoodsParameterFragment();
				Bundle paramBundle = new Bundle();
				paramBundle.putString("goods_id", goodsId);

				paramFragment.setArguments(paramBundle);
				fragmentMap.put("1", paramFragment);
				fragmentManager.beginTransaction()
						.add(R.id.order_content, paramFragment, "one").commit();
			}
			paramLoaded = 1;
			selectTab(1);
			break;
		case 2:
			previousTab = currentTab;
			currentTab = "2";

			if (commentLoaded == 0) {
				commentFragment = new GoodsEvaluationFragment();
				Bundle evaluationBundle = new Bundle();
				evaluationBundle.putString("goods_id", goodsId);

				commentFragment.setArguments(evaluationBundle);
				fragmentMap.put("2", commentFragment);
				fragmentManager.beginTransaction()
						.add(R.id.order_content, commentFragment, "two").commit();
			}
			commentLoaded = 1;
			selectTab(2);
			break;

		default:
			break;
		}
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event, with repeat count 0, stores the huadong flag and finishes
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"goods_shu", 0);
			android.content.SharedPreferences.Editor editor2 = sharedPreferences
					.edit();
			editor2.putString("huadong", "1");
			editor2.commit();
			finish();
		}

		// False is returned for every key, including back.
		return false;
	}
}
