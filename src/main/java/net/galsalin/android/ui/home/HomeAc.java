/*
 * Builds the shop home screen by fetching one JSON document and turning its sections into views.
 * onCreate prepares shared helpers (image loader options, request queue, the static handler) and
 * calls bindViews, which finds every widget and then starts the request through requestHomeData.
 * The response goes to handleHomeResponse, which fills the banner pager, the four navigation
 * slots, the themed sections in indexListLayout and the paired favourites list, each through a
 * create*View helper. Views attach click listeners that receive this activity and the section's
 * data map. The static handler gets message 2 before the request and message 1 after parsing, and
 * onDestroy stops the queue, the banner timer and that handler.
 */
package net.galsalin.android.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import net.talranor.android.R;
import net.galsalin.android.common.DisplayUtils;
import net.galsalin.android.common.ImageLoadTask;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.common.ScrollSwipeRefreshLayout;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.model.AdvertList;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.VerticalScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the touch listener of the vertical scroll view and of every horizontal tray built
 * from the response; onTouch never consumes the event.
 */
public class HomeAc extends Activity implements View.OnTouchListener

{
	/**
	 * Slides are built by initBannerViews and paged by the adapter set in setupBanner.
	 */
	ViewPager bannerPager;
	ArrayList<View> bannerViews;
	LinearLayout pointContainer;
	/**
	 * One dot per banner slide, created by initPageIndicator; it stays null until a non-empty top
	 * banner arrives, so updatePageIndicator must not run before then.
	 */
	private ArrayList<ImageView> pointViews;
	private Timer bannerTimer;
	private ImageView categoryButton;
	private LayoutInflater inflater;
	/**
	 * Static, so it is shared across instances; onCreate points it at this activity's
	 * HomeMessageHandler and onDestroy swaps it for a plain Handler only if it still points there.
	 */
	static Handler handler;
	/**
	 * Remembers which handler this instance installed, so onDestroy can tell whether the static
	 * field was replaced by another instance.
	 */
	private Handler ownHandler;
	/**
	 * Page number for loadFavoriteGoods; it starts at 2, so the first follow-up request asks for
	 * page 2 after the favourites that come in the home response.
	 */
	int currentPage = 2;
	private ImageView notificationButton;
	RelativeLayout searchLayout;
	LinearLayout rootLayout;
	ScrollSwipeRefreshLayout refreshLayout;
	private FrameLayout searchContainer;
	static Dialog loadingDialog;
	private RequestQueue requestQueue;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	/**
	 * Attached to the home request so onDestroy can cancel it with cancelAll.
	 */
	private static final Object requestTag = new Object();

	private List<Map<String, String>> navList;
	private ImageView navImage1, navImage2, navImage3, navImage4;
	private TextView navText1, navText2, navText3, navText4;
	LinearLayout indexListLayout;
	MyApp app;
	View footerView;
	TextView loadMoreText;
	ProgressBar loadMoreProgress;

	/**
	 * Static flag for the double-press exit: true means one back press has already been seen.
	 */
	static Boolean exitPending = false;

	int screenHeight;
	/**
	 * Banner height in pixels picked from the screen height in onCreate; also the fallback of
	 * getImageHeight.
	 */
	int defaultBannerHeight;

	LinearLayout favoriteLayout;

	/**
	 * Order matters: display metrics and defaultBannerHeight must be set before bindViews, because
	 * bindViews starts the request whose response sizes the banner and the square ads from them.
	 */
	@Override
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homeac);

		// 得到当前屏幕的相关信息
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		// The checks run in sequence and later matches overwrite earlier ones; heights that no
		// branch covers keep 210. For example 720 gives 160, 900 gives 200, 1080 gives 300, 1500
		// stays 210, 1800 gives 410 and 2560 gives 410.
		defaultBannerHeight = 210;
		if (screenHeight <= 800) {
			defaultBannerHeight = 160;
		}
		if (screenHeight <= 1920 && screenHeight > 1700) {
			defaultBannerHeight = 410;
		}
		if (screenHeight <= 1280 && screenHeight > 1000) {
			defaultBannerHeight = 300;
		}
		if (screenHeight <= 960 && screenHeight > 800) {
			defaultBannerHeight = 200;
		}
		if (screenHeight > 1920) {
			defaultBannerHeight = 410;
		}
		Log.e("homeh", "" + screenHeight);
		
		app = (MyApp) this.getApplication();

		footerView = getLayoutInflater().inflate(R.layout.moredata, null);

		loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
		loadMoreProgress = (ProgressBar) footerView
				.findViewById(R.id.load_more_progress);
		// The footer starts with only its text shown; the progress bar is hidden until a load
		// begins.
		loadMoreProgress.setVisibility(View.GONE);

		// A plain Handler is in place while the footer listener is created; it is replaced a few
		// lines below.
		handler = new Handler();

		loadMoreText.setOnClickListener(new TabToggleClickListener(this));

		// The dialog is stored in a static field and dismissed at once, so it is prepared but not
		// shown on start.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this,
				"正不要命的加载中...");

		loadingDialog.dismiss();

		handler = new HomeMessageHandler(this);
		// Kept so onDestroy only resets the static handler when it is still the one this instance
		// created.
		ownHandler = handler;

		inflater = LayoutInflater.from(getApplication());

		imageLoader = ImageLoader.getInstance();

		requestQueue = Volley.newRequestQueue(getApplicationContext());

		// The same placeholder is used while loading, for an empty URI and on failure; images are
		// cached in memory and on disk and decoded as RGB_565, two bytes per pixel with no alpha.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		bindViews();
	}

	/**
	 * Finds every widget and wires the fixed listeners before calling requestHomeData, so every
	 * view the response fills is already bound when the request goes out.
	 */
	final void bindViews() {
		bannerPager = (ViewPager) findViewById(R.id.homeacpage);

		pointContainer = (LinearLayout) findViewById(R.id.home_ll_point);

		VerticalScrollView homeScrollView = (VerticalScrollView) findViewById(R.id.ac_parent_scroll);

		// onTouch returns false, so this listener never stops the scroll view from handling its
		// own touches.
		homeScrollView.setOnTouchListener(this);

		homeScrollView
				.setOnScrollListener(new ScrollAlphaListener(this));

		refreshLayout = (ScrollSwipeRefreshLayout) findViewById(R.id.refreshlayout);
		refreshLayout.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		// Gives the refresh layout the scroll view to watch when deciding whether a pull should
		// refresh.
		refreshLayout.setViewGroup(homeScrollView);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));

		categoryButton = (ImageView) findViewById(R.id.homeac_fenlei);
		categoryButton.setOnClickListener(new MessageClickListener(this));

		searchContainer = (FrameLayout) findViewById(R.id.homeac_searchlayout);
		searchContainer.setOnClickListener(new SearchClickListener(this));

		notificationButton = (ImageView) findViewById(R.id.homeac_tongzhi);
		notificationButton.setOnClickListener(new TabSwitchClickListener(this));

		searchLayout = (RelativeLayout) findViewById(R.id.homeac_search_layout);
		// Alpha 10 of 255 leaves the search bar background almost transparent at first.
		searchLayout.getBackground().setAlpha(10);

		rootLayout = (LinearLayout) findViewById(R.id.homeac_rootlayout);

		indexListLayout = (LinearLayout) findViewById(R.id.index_list_layout);

		navImage1 = (ImageView) findViewById(R.id.homeac_avd_imgf);
		navImage2 = (ImageView) findViewById(R.id.homeac_avd_imgs);
		navImage3 = (ImageView) findViewById(R.id.homeac_avd_imgt);
		navImage4 = (ImageView) findViewById(R.id.homeac_avd_imgfo);

		navText1 = (TextView) findViewById(R.id.homeac_avd_txf);
		navText2 = (TextView) findViewById(R.id.homeac_avd_txs);
		navText3 = (TextView) findViewById(R.id.homeac_avd_txt);
		navText4 = (TextView) findViewById(R.id.homeac_avd_txfo);

		favoriteLayout = (LinearLayout) findViewById(R.id.cainixihuan_layout);

		requestHomeData();
	}

	/**
	 * Sends message 2 to the shared handler, then queues one request whose result reaches
	 * JsonResponseListener or NetworkErrorListener.
	 */
	final void requestHomeData() {

		handler.sendEmptyMessage(2);

		// Method 1 is Volley's POST; the body is null, so all parameters are in the query string.
		JsonObjectRequest request = new JsonObjectRequest(1,
				"http://www.shop.example/mobile/index.php?act=index&version=4.0", null,
				new JsonResponseListener(this),
				new NetworkErrorListener(this));

		// Without the tag, onDestroy's cancelAll could not find this request.
		request.setTag(requestTag);

		requestQueue.add(request);

	}

	/**
	 * Renders the home payload and returns its code; only code 200 builds views, any other code
	 * skips straight to message 1. A missing key throws JSONException, which leaves the method
	 * before message 1 is sent.
	 */
	int handleHomeResponse(JSONObject response) throws JSONException {
		int code = response.getInt("code");
		// 成功后
		if (code == 200) {
			// Each section is read with getString and parsed again with new JSONArray; Android's
			// getString turns a nested array into its JSON text, so this works whether the server
			// sends an array or an array encoded as a string.
			JSONObject topAd = response.getJSONObject("datas");
			// 第一个大图
			ArrayList<AdvertList> indexTopList = AdvertList
					.newInstanceList(topAd.getString("top_banner"));
			// 如果有数据才显示
			if ((indexTopList != null) && (indexTopList.size() > 0)) {
				// The banner, its dots and its timer are set up only when the list has at least
				// one entry.
				setupBanner(indexTopList); // 设置轮播
			}

			// 导航
			JSONObject nav = response.getJSONObject("datas");
			String navStr = nav.getString("nav");
			JSONArray navArray = new JSONArray(navStr);
			navList = new ArrayList<Map<String, String>>();
			for (int i = 0; i < navArray.length(); i++) {
				JSONObject map = navArray.getJSONObject(i);
				Map<String, String> navMap = new HashMap<String, String>();
				navMap.put("nav_title", map.getString("nav_title"));
				navMap.put("nav_type", map.getString("nav_type"));
				navMap.put("nav_link", map.getString("nav_link"));
				navMap.put("nav_img", map.getString("nav_img"));
				navList.add(navMap);
			}
			// setupNavigation reads entries 0 to 3 directly, so a nav array with fewer than four
			// entries throws here.
			setupNavigation(navList);
			String indexListStr = response.getJSONObject("datas")
					.getString("index_list"); // 主题
			JSONArray indexListArray = new JSONArray(indexListStr);

			// Sections are appended to indexListLayout in array order; nothing is removed first,
			// so each call adds to what is already there.
			for (int i = 0; i < indexListArray.length(); i++) {
				JSONObject list = (JSONObject) indexListArray.get(i); // 主题
				JSONArray items = new JSONArray(list.getString("code_info")); // 主题下的单品

				// The title row is added before the section body only when is_title_show is the
				// string "1".
				if (list.getString("is_title_show").equals("1")) {
					Map<String, String> titleMap = new HashMap<String, String>(); // 主题View
																					// 需要的参数
					titleMap.put("wap_name", list.getString("wap_name"));
					titleMap.put("style_name", list.getString("style_name"));
					titleMap.put("wap_link", list.getString("wap_link"));
					titleMap.put("wap_name", list.getString("wap_name"));
					View titleView = createTitleView(titleMap);
					indexListLayout.addView(titleView);
				}

				// type_id "1" means advert tiles read from adv_* keys; any other type_id renders
				// goods tiles from goods_* keys, both chosen by wap_column 1 (full width), 2
				// (pairs) or 0 (horizontal tray).
				if (list.getString("type_id").equals("1")) {
					// 广告图片
					if (list.getString("wap_column").equals("1")) {
						// In the one-column advert layout, entries whose link_type is "goods" get
						// a SingleGoodsClickListener on the image; the rest get AdClickListener on
						// the whole view.
						for (int j = 0; j < items.length(); j++) {
							JSONObject view = (JSONObject) items.get(j);
							Map<String, String> advertMap = new HashMap<String, String>();
							advertMap.put("adv_img", view.getString("adv_img"));
							advertMap.put("adv_link", view.getString("adv_link"));
							advertMap.put("has_login", view.getString("has_login"));
							advertMap.put("link_type", view.getString("link_type"));
							// 如果是goods类型
							if (view.getString("link_type").equals("goods")) {
								// 创建一个新的商品广告(是一个图片)
								View adGoodsImageView = createGoodsAdView(advertMap);
								// 加到一个主题中
								indexListLayout.addView(adGoodsImageView);
							} else {
								View advert = createAdImageView(advertMap);
								indexListLayout.addView(advert);
							}
						}
						// 广告对图片
					} else if (list.getString("wap_column").equals("2")) {
						List<Map<String, Map<String, String>>> advertPairList = new ArrayList<Map<String, Map<String, String>>>();
						Map<String, Map<String, String>> advertPairMap = new HashMap<String, Map<String, String>>();

						for (int j = 0; j < items.length(); j++) {
							JSONObject view = (JSONObject) items.get(j);
							Map<String, String> advertSingleMap = new HashMap<String, String>();
							advertSingleMap.put("adv_link", view.getString("adv_link"));
							advertSingleMap.put("adv_img", view.getString("adv_img"));
							advertSingleMap.put("pic_name", view.getString("pic_name"));
							advertSingleMap.put("has_login", view.getString("has_login"));
							advertSingleMap.put("link_type", view.getString("link_type"));

							// Even indexes fill "f" and odd indexes fill "s" and close the pair.
							// With three items, 0 and 1 form one pair and item 2 stays in a map
							// that is never added, so only complete pairs are shown.
							if (j % 2 == 0) {
								advertPairMap.put("f", advertSingleMap);
							} else {
								advertPairMap.put("s", advertSingleMap);
								// 第一个Map行
								advertPairList.add(advertPairMap);
								// 新建一个Map行
								advertPairMap = new HashMap<String, Map<String, String>>();
							}
						}
						// createAdPairView reads both "f" and "s", which every stored pair has.
						for (int k = 0; k < advertPairList.size(); k++) {
							View pairView = createAdPairView(advertPairList.get(k));
							indexListLayout.addView(pairView);
						}
					} else if (list.getString("wap_column").equals("0")) {
						// 横向滑动
						// 先创建滑动
						HorizontalScrollView scrollView = new HorizontalScrollView(
								getApplicationContext());
						ViewGroup.LayoutParams trayParams = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						scrollView.setLayoutParams(trayParams);
						scrollView.setPadding(10, 10, 10, 10);
						scrollView.setScrollbarFadingEnabled(true);
						scrollView.setFocusableInTouchMode(false);
						scrollView.setFocusable(false);
						// Each tray is a white HorizontalScrollView padded 10 px holding one
						// horizontal LinearLayout, and it is kept out of focus.
						scrollView.setBackgroundColor(0xffffffff);

						// 放一个线性布局
						LinearLayout containerLayout = new LinearLayout(getApplicationContext());
						ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						containerLayout.setLayoutParams(containerParams);
						containerLayout.setOrientation(LinearLayout.HORIZONTAL);
						containerLayout.setGravity(Gravity.CENTER);

						for (int j = 0; j < items.length(); j++) {
							JSONObject view = (JSONObject) items.get(j);
							Map<String, String> squareAdMap = new HashMap<String, String>();
							squareAdMap.put("adv_link", view.getString("adv_link"));
							squareAdMap.put("adv_img", view.getString("adv_img"));
							squareAdMap.put("pic_name", view.getString("pic_name"));
							squareAdMap.put("link_type", view.getString("link_type"));
							squareAdMap.put("has_login", view.getString("has_login"));
							View squareAdView = createSquareAdView(squareAdMap);
							containerLayout.addView(squareAdView);
						}

						scrollView.addView(containerLayout);
						// Sharing this activity's onTouch, which returns false, lets the tray
						// scroll sideways on its own.
						scrollView.setOnTouchListener(this);
						indexListLayout.addView(scrollView);
					}
				} else if (list.getString("wap_column").equals("1")) {
					// 单品
					for (int j = 0; j < items.length(); j++) {
						// Each goods entry must carry all five keys read here, or getString throws
						// and stops the whole response.
						JSONObject view = (JSONObject) items.get(j);
						// 创建商品图片需要的 Map
						Map<String, String> singleGoods = new HashMap<String, String>();
						singleGoods.put("goods_name", view.getString("goods_name"));
						singleGoods.put("goods_id", view.getString("goods_id"));
						singleGoods.put("goods_img", view.getString("goods_img"));
						singleGoods.put("goods_price", view.getString("goods_price"));
						singleGoods.put("goods_marketprice", view.getString("goods_marketprice"));

						View singleGoodsView = createGoodsImageView(singleGoods);

						indexListLayout.addView(singleGoodsView);
					}
				} else if (list.getString("wap_column").equals("2")) {
					// Same even/odd pairing as the advert pairs: an odd last goods item is not
					// added.
					List<Map<String, Map<String, String>>> goodsPairList = new ArrayList<Map<String, Map<String, String>>>();
					Map<String, Map<String, String>> goodsPairMap = new HashMap<String, Map<String, String>>();
					for (int j = 0; j < items.length(); j++) {
						JSONObject view = (JSONObject) items.get(j); // items
																		// 主题下的商品
						Map<String, String> goodsSingleMap = new HashMap<String, String>();
						goodsSingleMap.put("goods_id", view.getString("goods_id"));
						goodsSingleMap.put("goods_img", view.getString("goods_img"));
						goodsSingleMap.put("goods_name", view.getString("goods_name"));

						if (j % 2 == 0) {
							goodsPairMap.put("f", goodsSingleMap);
						} else {
							goodsPairMap.put("s", goodsSingleMap);

							goodsPairList.add(goodsPairMap);

							goodsPairMap = new HashMap<String, Map<String, String>>();
						}
					}

					// createGoodsPairView reads both halves of each pair.
					for (int k = 0; k < goodsPairList.size(); k++) {
						View v = createGoodsPairView(goodsPairList.get(k));
						indexListLayout.addView(v);
					}
				} else if (list.getString("wap_column").equals("0")) {
					// 横向滑动

					// 先创建滑动
					HorizontalScrollView scrollView = new HorizontalScrollView(
							getApplicationContext());
					ViewGroup.LayoutParams trayParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					scrollView.setLayoutParams(trayParams);
					scrollView.setPadding(10, 10, 10, 10);
					scrollView.setScrollbarFadingEnabled(true);
					scrollView.setFocusableInTouchMode(false);
					scrollView.setFocusable(false);
					scrollView.setBackgroundColor(0xffffffff);

					// 放一个线性布局
					LinearLayout containerLayout = new LinearLayout(getApplicationContext());
					ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					containerLayout.setLayoutParams(containerParams);
					containerLayout.setOrientation(LinearLayout.HORIZONTAL);
					containerLayout.setGravity(Gravity.CENTER);

					for (int j = 0; j < items.length(); j++) {
						JSONObject view = (JSONObject) items.get(j);
						Map<String, String> singleGoodsMap = new HashMap<String, String>();
						singleGoodsMap.put("goods_id", view.getString("goods_id"));
						singleGoodsMap.put("goods_price", view.getString("goods_price"));
						singleGoodsMap.put("goods_img", view.getString("goods_img"));
						singleGoodsMap.put("goods_name", view.getString("goods_name"));
						singleGoodsMap.put("goods_marketprice",
								view.getString("goods_marketprice"));

						View squareGoodsView = createGoodsItemView(singleGoodsMap);
						containerLayout.addView(squareGoodsView);
					}

					scrollView.addView(containerLayout);

					// Same tray setup as the advert case, but filled with createGoodsItemView
					// tiles that show prices.
					scrollView.setOnTouchListener(this);

					indexListLayout.addView(scrollView);
				}
			}

			// 喜欢的商品
			String favoriteStr = response.getJSONObject("datas")
					.getString("favorite_goods_list");
			// Favourites use the same even/odd pairing, but the check below keeps an unpaired last
			// item.
			JSONArray favoriteArray = new JSONArray(favoriteStr);
			List<Map<String, Map<String, String>>> favoriteGoodsList = new ArrayList<Map<String, Map<String, String>>>();
			Map<String, Map<String, String>> favoriteGoodsMap = new HashMap<String, Map<String, String>>();
			for (int i = 0; i < favoriteArray.length(); i++) {
				Map<String, String> singleFavoriteMap = new HashMap<String, String>();
				JSONObject view = (JSONObject) favoriteArray.get(i);
				singleFavoriteMap.put("goods_id", view.getString("goods_id"));
				singleFavoriteMap.put("goods_name", view.getString("goods_name"));
				singleFavoriteMap.put("goods_price", view.getString("goods_price"));
				singleFavoriteMap.put("goods_image", view.getString("goods_image"));

				// With five favourites, pairs (0,1) and (2,3) are closed in the loop and item 4 is
				// left in a map holding only "f".
				if (i % 2 == 0) {
					favoriteGoodsMap.put("f", singleFavoriteMap);
				} else {
					favoriteGoodsMap.put("s", singleFavoriteMap);
					favoriteGoodsList.add(favoriteGoodsMap);
					favoriteGoodsMap = new HashMap<String, Map<String, String>>();
				}
			}
			// A non-empty map here can hold only "f", and createFavoritePairView hides the second
			// slot for it.
			if (!favoriteGoodsMap.isEmpty()) {
				favoriteGoodsList.add(favoriteGoodsMap);
			}
			for (int i = 0; i < favoriteGoodsList.size(); i++) {
				View pair = createFavoritePairView(favoriteGoodsList.get(i));
				favoriteLayout.addView(pair);
			}
			// The load-more footer is attached after the last pair, so it sits at the bottom of
			// the favourites list.
			favoriteLayout.addView(footerView);
		}
		// Sent after every non-throwing parse, whether or not the code was 200.
		handler.sendEmptyMessage(1);
		return code;
	}
	
	/**
	 * Fills one row of two favourites; "f" must be present and "s" may be missing. Prices are the
	 * goods_price string after a fullwidth yen sign and a space.
	 */
	final View createFavoritePairView(
			Map<String, Map<String, String>> map) {
		View v = inflater.inflate(R.layout.activity_cnxh, null);
		ImageView image1 = (ImageView) v.findViewById(R.id.ac_image1);
		TextView text1 = (TextView) v
				.findViewById(R.id.ac_goodsname1);
		TextView price1 = (TextView) v
				.findViewById(R.id.ac_text1);

		imageLoader.displayImage(
				map.get("f").get("goods_image"), image1,
				displayOptions);
		text1.setText(map.get("f").get("goods_name"));
		price1.setText("\uffe5 "
				+ map.get("f").get("goods_price"));

		View layout1 = v.findViewById(R.id.cnxh_layout1);
		layout1.setOnClickListener(new FirstGoodsDetailListener(this, map));

		// With no second item, its slot is made INVISIBLE rather than GONE, so it keeps its space
		// and the first item does not stretch.
		if (map.get("s") == null) {
			v.findViewById(R.id.cnxh_layout2).setVisibility(View.INVISIBLE);
			return v;
		}
		ImageView image2 = (ImageView) v.findViewById(R.id.ac_image2);
		TextView text2 = (TextView) v
				.findViewById(R.id.ac_goodsname2);
		TextView price2 = (TextView) v
				.findViewById(R.id.ac_text2);
		imageLoader.displayImage(
				map.get("s").get("goods_image"), image2,
				displayOptions);
		
		View layout2 = v.findViewById(R.id.cnxh_layout2);
		layout2.setOnClickListener(new SecondGoodsDetailListener(this, map));
		
		text2.setText(map.get("s").get("goods_name"));
		price2.setText("\uffe5 "
				+ map.get("s").get("goods_price"));

		return v;
	}
	
	/**
	 * Needs at least four entries; each of the four images gets a different listener class, each
	 * given the whole list.
	 */
	private void setupNavigation(List<Map<String, String>> navList2) {
		imageLoader.displayImage(navList2.get(0).get("nav_img"), navImage1, displayOptions);
		imageLoader.displayImage(navList2.get(1).get("nav_img"), navImage2, displayOptions);
		imageLoader.displayImage(navList2.get(2).get("nav_img"), navImage3, displayOptions);
		imageLoader.displayImage(navList2.get(3).get("nav_img"), navImage4, displayOptions);
		navText1.setText(navList2.get(0).get("nav_title"));
		navText2.setText(navList2.get(1).get("nav_title"));
		navText3.setText(navList2.get(2).get("nav_title"));
		navText4.setText(navList2.get(3).get("nav_title"));
		
		navImage1.setOnClickListener(new NavClickListener(this, navList2));
		navImage2.setOnClickListener(new NavOneClickListener(this, navList2));
		navImage3.setOnClickListener(new NavTwoClickListener(this, navList2));
		navImage4.setOnClickListener(new NavThreeClickListener(this, navList2));
	}

	/**
	 * Builds a section header; style_name must be a colour Color.parseColor accepts, or it throws
	 * IllegalArgumentException and stops the whole response.
	 */
	private View createTitleView(Map<String, String> titleMap) {
		View v = inflater.inflate(R.layout.index_list_title, null);
		TextView titleText = (TextView) v.findViewById(R.id.index_titlecolor);
		TextView titleText2 = (TextView) v.findViewById(R.id.index_titlename);
		TextView titleText3 = (TextView) v.findViewById(R.id.index_titlemore);
		TextView titleText4 = (TextView) v.findViewById(R.id.index_titleimage);

		titleText
				.setBackgroundColor(Color.parseColor(titleMap.get("style_name")));
		titleText4.setBackgroundColor(Color.parseColor(titleMap.get("style_name")));
		titleText2.setText(titleMap.get("wap_name"));

		titleText3.setOnClickListener(new WapLinkClickListener(this,
				titleMap));

		// The header height is a fixed 60 pixels, not density scaled.
		v.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 60));
		return v;
	}

	/**
	 * Full-width advert whose height is 46 percent of the display width.
	 */
	private View createAdImageView(Map<String, String> advertMap) {
		View v = inflater.inflate(R.layout.activity_allimage, null);
		WindowManager windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		int disWidth = windowManager.getDefaultDisplay().getWidth();
		// Integer arithmetic truncates: a 1080 px wide display gives 1080 * 46 / 100 = 496 px.
		int disHeight = disWidth * 46 / 100;
		LinearLayout.LayoutParams adImageParams = new LinearLayout.LayoutParams(
				disWidth, disHeight);
		
		ImageView allAdImage = (ImageView) v.findViewById(R.id.ac_all_image);
		imageLoader.displayImage(advertMap.get("adv_img"),
				allAdImage, displayOptions);
		v.setOnClickListener(new AdClickListener(this, advertMap));
		allAdImage.setLayoutParams(adImageParams);
		allAdImage
				.setScaleType(ImageView.ScaleType.FIT_XY);
		return v;
	}

	/**
	 * Goods card with name, current price and struck-through market price; the click listener is
	 * on the whole inflated view.
	 */
	private View createGoodsImageView(Map<String, String> advertMap) {
		View v = inflater.inflate(R.layout.activity_image, null);

		ImageView allAdImage = (ImageView) v
				.findViewById(R.id.ac_image);
		imageLoader.displayImage(advertMap.get("goods_img"),
				allAdImage, displayOptions);

		v.setOnClickListener(new HomeGoodsClickListener(this, advertMap));

		TextView goodsname = (TextView) v
				.findViewById(R.id.ac_product_name);
		goodsname.setText(advertMap.get("goods_name"));

		TextView newprice = (TextView) v
				.findViewById(R.id.ac_new_price);
		newprice.setText("\uffe5 " + advertMap.get("goods_price"));

		TextView oldprice = (TextView) v
				.findViewById(R.id.ac_old_price);
		oldprice.setText("\uffe5 " + advertMap.get("goods_marketprice"));
		oldprice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线效果

		return v;
	}

	/**
	 * Narrower goods tile for the horizontal tray, with prices but no name, padded 5 px on each
	 * side.
	 */
	private View createGoodsItemView(Map<String, String> advertMap) {
		View v = inflater.inflate(R.layout.activity_ac4, null);

		ImageView allAdImage = (ImageView) v.findViewById(R.id.ac4_image);
		imageLoader.displayImage(advertMap.get("goods_img"),
				allAdImage, displayOptions);

		v.setOnClickListener(new GoodsItemClickListener3(this, advertMap));

		TextView nowprice = (TextView) v.findViewById(R.id.ac4_nowprice);
		nowprice.setText("\uffe5 " + advertMap.get("goods_price"));

		TextView oldprice = (TextView) v.findViewById(R.id.ac4_oldprice);
		oldprice.setText("\uffe5 " + advertMap.get("goods_marketprice"));
		oldprice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线效果
		v.setPadding(5, 0, 5, 0);

		return v;
	}

	/**
	 * Square advert image for the horizontal tray, sized by screen height rather than width.
	 */
	private View createSquareAdView(Map<String, String> advertMap) {
		ImageView squareAdView = new ImageView(getApplication());
		imageLoader.displayImage(advertMap.get("adv_img"),
				squareAdView, displayOptions);
		squareAdView.setOnClickListener(new AdvertClickListener(this,
				advertMap));

		// Later checks overwrite earlier ones: 720 gives 150, 900 gives 150, 1080 gives 160, 1500
		// gives 270 and 2400 gives 250. Every height matches one branch, so width never stays 0.
		int width = 0;
		if (screenHeight <= 800) {
			width = 150;
		}
		if (screenHeight <= 1920 && screenHeight > 1280) {
			width = 270;
		}
		if (screenHeight <= 1280 && screenHeight > 1000) {
			width = 160;
		}
		if (screenHeight <= 1000 && screenHeight > 800) {
			width = 150;
		}
		if (screenHeight > 1920) {
			width = 250;
		}

		// Width is used for both dimensions, making the image square.
		squareAdView.setLayoutParams(new ViewGroup.LayoutParams(width,
				width));
		squareAdView.setPadding(5, 0, 5, 0);
		return squareAdView;
	}

	/**
	 * Two adverts side by side, each half the display width and just as tall; both "f" and "s"
	 * must exist.
	 */
	private View createAdPairView(
			Map<String, Map<String, String>> advertPairMap) {
		View advertPairView = this.inflater.inflate(
				R.layout.activity_ac3, null);
		ImageView advertPairView1 = (ImageView) advertPairView
				.findViewById(R.id.ac3_image1);
		imageLoader.displayImage(
				advertPairMap.get("f").get("adv_img"),
				advertPairView1, displayOptions);
		advertPairView1
				.setOnClickListener(new FirstAdvertClickListener(this,
						advertPairMap));
		WindowManager windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		int disWidth = windowManager.getDefaultDisplay().getWidth();
		// For a 1080 px display each image is 540 by 540; an odd width such as 1081 still gives
		// 540, because the division truncates.
		int disHeight = (disWidth / 2) * 1;

		LinearLayout.LayoutParams advertPairViewParams = new LinearLayout.LayoutParams(
				disWidth / 2, disHeight);
		
		ImageView advertPairView2 = (ImageView) advertPairView
				.findViewById(R.id.ac3_image2);
		imageLoader.displayImage(
				advertPairMap.get("s").get("adv_img"),
				advertPairView2, displayOptions);
		advertPairView2
				.setOnClickListener(new SecondAdvertClickListener(
						this, advertPairMap));
		advertPairView1.setLayoutParams(advertPairViewParams);
		advertPairView1
				.setScaleType(ImageView.ScaleType.FIT_XY);
		advertPairView2.setLayoutParams(advertPairViewParams);
		advertPairView2
				.setScaleType(ImageView.ScaleType.FIT_XY);
		return advertPairView;
	}

	/**
	 * Same sizing as createAdImageView, but the click listener sits on the image instead of the
	 * inflated root.
	 */
	private View createGoodsAdView(Map<String, String> advertMap) {
		View v = this
				.inflater.inflate(R.layout.activity_allimage, null);
		WindowManager windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		int disWidth = windowManager.getDefaultDisplay().getWidth();
		int disHeight = disWidth * 46 / 100;
		LinearLayout.LayoutParams adImageParams = new LinearLayout.LayoutParams(
				disWidth, disHeight);
		ImageView allAdImage = (ImageView) v
				.findViewById(R.id.ac_all_image);
		imageLoader.displayImage(advertMap.get("adv_img"),
				allAdImage, displayOptions);
		allAdImage.setOnClickListener(new SingleGoodsClickListener(
				this, advertMap));
		allAdImage.setLayoutParams(adImageParams);
		allAdImage
				.setScaleType(ImageView.ScaleType.FIT_XY);
		return v;
	}

	/**
	 * Goods version of createAdPairView: the same half-width square sizing, with goods_img images
	 * and goods click listeners.
	 */
	private View createGoodsPairView(
			Map<String, Map<String, String>> map) {
		View v = this.inflater.inflate(R.layout.activity_ac3, null);
		ImageView image1 = (ImageView) v.findViewById(R.id.ac3_image1);
		imageLoader.displayImage(
				map.get("f").get("goods_img"), image1,
				displayOptions);

		image1.setOnClickListener(new FirstGoodsClickListener(this, map));

		ImageView image2 = (ImageView) v.findViewById(R.id.ac3_image2);
		imageLoader.displayImage(
				map.get("s").get("goods_img"), image2,
				displayOptions);
		image2.setOnClickListener(new SecondGoodsClickListener(this, map));
		WindowManager windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		int disWidth = windowManager.getDefaultDisplay().getWidth();
		int disHeight = (disWidth / 2) * 1;
		LinearLayout.LayoutParams advertPairViewParams = new LinearLayout.LayoutParams(
				disWidth / 2, disHeight);
		image1.setLayoutParams(advertPairViewParams);
		image1.setScaleType(ImageView.ScaleType.FIT_XY);
		image2.setLayoutParams(advertPairViewParams);
		image2.setScaleType(ImageView.ScaleType.FIT_XY);
		return v;
	}

	/**
	 * Requests the favourites page named by currentPage through HttpHelper; LoadMoreCallback
	 * handles the reply.
	 */
	final void loadFavoriteGoods() {
		HttpHelper.request("http://www.shop.example/mobile/index.php?act=index&op=getFavoriteGoodsList&page=" + currentPage,
				new LoadMoreCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling by tag drops a pending home request, so its listeners never fire after the
		// activity is gone; stop then halts the queue's worker threads.
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
		// The banner timer exists only if setupBanner ran.
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// The static handler is reset only when it still belongs to this instance; its pending
		// messages are removed so none reach this destroyed activity, and a plain Handler takes
		// its place.
		if (ownHandler != null && handler == ownHandler) {
			handler.removeCallbacksAndMessages(null);
			handler = new Handler();
		}
		ownHandler = null;
	}

	/**
	 * Back is always consumed here and routed to the double-press exit logic.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The first press shows a toast and starts a 2000 ms timer task; a press while exitPending is
	 * true finishes the activity and ends the process. This method never sets exitPending back to
	 * false itself.
	 */
	private void handleBackPress() {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(this, "再按一次退出程序",
					Toast.LENGTH_SHORT).show();

			new Timer().schedule(new ScrollLockResetTask(this),
					2000);
		} else {
			// System.exit(0) ends the whole process, not just this activity.
			finish();
			System.exit(0);
		}
	}

	/**
	 * Paints every dot gray, then the current one red; currentPosition must be between 0 and the
	 * number of slides minus 1.
	 */
	public void updatePageIndicator(int currentPosition) {
		for (int i = 0; i < pointViews.size(); i++) {
			pointViews.get(i).setImageResource(
					R.drawable.point_gray);
		}
		pointViews.get(currentPosition).setImageResource(
				R.drawable.point_red);
	}

	/**
	 * Returning false leaves each event to the view's own handling, so scroll views keep working.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Adds one dot per banner image with 10 px side margins; the dots have no image until
	 * updatePageIndicator runs. Dots are appended to pointContainer without clearing it.
	 */
	public void initPageIndicator(ArrayList<AdvertList> images) {
		pointViews = new ArrayList<ImageView>();
		for (int i = 0; i < images.size(); i++) {
			ImageView point = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 10;
			params.rightMargin = 10;
			pointContainer.addView(point, params);
			pointViews.add(point);
		}
	}

	/**
	 * Builds the slide views and dots, sizes the pager to defaultBannerHeight, then starts
	 * auto-scrolling.
	 */
	public void setupBanner(ArrayList<AdvertList> indexTopList) {

		initBannerViews(indexTopList); // 初始化轮播控件

		int screenWidth = DisplayUtils.getDisplayMetrics(HomeAc.this).widthPixels;
		// This local hides the screenHeight field within the method.
		int screenHeight = DisplayUtils.getDisplayMetrics(HomeAc.this).heightPixels;
		int bannerHeight = defaultBannerHeight;

		if (indexTopList.size() != 0) {
			// 计算结果未被使用，轮播高度始终为默认高度
			int bannerHeightT = getImageHeight(indexTopList.get(0).getImage()) * (screenWidth / screenHeight);
		}

		RelativeLayout.LayoutParams paramst = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
		bannerPager.setLayoutParams(paramst);

		bannerPager.setAdapter(new BannerPagerAdapter(this, bannerViews));
		// The true argument makes the timer a daemon thread, so it does not keep the process
		// alive.
		bannerTimer = new Timer(true);
		// BannerScrollTask first runs 5000 ms after setup and then every 5000 ms until onDestroy
		// cancels the timer.
		bannerTimer.schedule(new BannerScrollTask(this), 5000, 5000);

		bannerPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * Builds one FIT_XY ImageView per banner entry, loaded by ImageLoadTask rather than the shared
	 * ImageLoader, then builds the matching dots.
	 */
	public void initBannerViews(
			ArrayList<AdvertList> indexTopList) {
		bannerViews = new ArrayList<View>();
		for (int i = 0; i < indexTopList.size(); i++) { // 为每个组件实现图片获取操作
			AdvertList object = indexTopList.get(i);

			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoadTask imageLoadTask = new ImageLoadTask(
					object.getImage(), imageView);
			imageLoadTask.execute();

			imageView.setOnClickListener(new AdvertKeywordClickListener(
					this, object));

			bannerViews.add(imageView);
		}
		initPageIndicator(indexTopList);
	}

	/**
	 * Uses the application context, so the toast does not keep a reference to this activity.
	 */
	void showToast(String message) {
		Toast.makeText(this.getApplication(), message, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Returns the pixel height of the image at urlImage, or defaultBannerHeight if loading throws.
	 */
	public int getImageHeight(String urlImage) {
		int bannerHeight = defaultBannerHeight;
		try {
			// loadImageSync blocks until the image is loaded; a null result makes getHeight throw,
			// and the catch then keeps the default height.
			Bitmap bitmap = imageLoader.loadImageSync(urlImage);
			bannerHeight = bitmap.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bannerHeight;
	}

}
