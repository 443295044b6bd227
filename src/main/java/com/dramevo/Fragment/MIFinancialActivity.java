/*
 * Builds a finance page from one JSON request: an auto-scrolling banner pager with dot indicators,
 * rows of ad images, and a goods list whose items can be marked as favourites. onCreate finds the
 * views, sizes the banner by screen height and calls loadData, which shows the loading dialog and
 * hands the reply to FinancialResponseCallback. handleResponse fills the goods list from that
 * reply, posts the banner build and appends ad rows to the two containers. Clicks and page changes
 * go through listener classes that receive this activity and call back into its package-level
 * methods, such as handleItemClick, selectPoint and the favourite setters.
 */
package com.dramevo.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dramevo.Constant.MyListView;
import com.dramevo.Constant.PullableScrollView;
import com.dramevo.adapter.ListItemsAdapter;
import com.dramevo.http.HttpManager;
import com.dramevo.model.AdItem;
import com.dramevo.model.HomeModule;
import com.dramevo.model.ItemTag;
import com.dramevo.net.http.builder.HttpRequestBuilder;
import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import net.talranor.android.R;
import net.galsalin.android.common.DisplayUtils;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.custom.LoadingDialog;
import net.galsalin.android.ui.home.WebForActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MIFinancialActivity extends Activity implements OnClickListener {
	private MyListView listView;
	private ArrayList<HomeModule> itemList;
	private LinearLayout topContainer, bottomContainer;
	private ListItemsAdapter listAdapter;
	ArrayList<View> bannerViews;
	ViewPager bannerPager;
	/**
	 * Position in itemList that the favourite setters change; it must be a valid index when they
	 * run.
	 */
	int selectedIndex = 0;
	LinearLayout pointLayout;
	private ArrayList<ImageView> pointViews;
	private Timer bannerTimer;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private MyApp app;
	private int screenWidth;
	int screenHeight;
	/**
	 * Height in pixels used for the banner pager and, scaled to two thirds, for the middle ad
	 * rows; set in onCreate.
	 */
	int bannerHeight;
	/**
	 * Static, so all instances share it; initLoadingDialog replaces it and onDestroy dismisses and
	 * clears it.
	 */
	static LoadingDialog loadingDialog;
	PullableScrollView scrollView;
	Runnable refreshTask = new ScrollToTopRunnable2(this);

	/**
	 * When loginRequired is "1", a non-empty login key is needed; otherwise a toast asks the user
	 * to log in. Style "0" opens the link in WebForActivity, but only when the link is non-empty.
	 * Style "1" treats the link as a goods id. Any other style does nothing.
	 */
	void handleItemClick(ItemTag tag) {
		if (tag.getLoginRequired().equals("1")) {
			if (!TextUtils.isEmpty(app.getLoginKey())) {
				if (tag.getStyle().equals("0")) {
					Intent intent = new Intent();
					intent.putExtra("weburl", tag.getLink());
					if (!TextUtils.isEmpty(tag.getLink())) {
						intent.putExtra("title", tag.getTitle());
						intent.setClass(this, WebForActivity.class);
						startActivity(intent);
					}
				} else if (tag.getStyle().equals("1")) {
					Intent intent = new Intent();
					intent.putExtra("goods_id", tag.getLink());
					intent.setClass(this, Goodsdetailsx_Activity.class);
					startActivity(intent);
				}
			} else {
				showToast("请登录!");
			}
		} else {
			if (tag.getStyle().equals("0")) {
				Intent intent = new Intent();
				intent.putExtra("weburl", tag.getLink());
				if (!TextUtils.isEmpty(tag.getLink())) {
					intent.putExtra("title", tag.getTitle());
					intent.setClass(this, WebForActivity.class);
					startActivity(intent);
				}
			} else if (tag.getStyle().equals("1")) {
				Intent intent = new Intent();
				intent.putExtra("goods_id", tag.getLink());
				intent.setClass(this, Goodsdetailsx_Activity.class);
				startActivity(intent);
			}
		}
	}

	void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	private void addDoubleAdRow(String image1, String image2) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View imageSet = inflater.inflate(R.layout.doublereclaout, null);
		final ImageView imageView1 = (ImageView) imageSet
				.findViewById(R.id.listid_one);
		ImageView imageView2 = (ImageView) imageSet
				.findViewById(R.id.listid_two);

		ViewGroup.LayoutParams lp = imageView1.getLayoutParams();
		lp.width = screenWidth;
		// Integer division runs first: a bannerHeight of 410 gives 410 / 3 = 136, times 2 = 272
		// px.
		lp.height = bannerHeight / 3 * 2;
		imageView1.setLayoutParams(lp);
		imageView1.setMaxWidth(screenWidth);
		imageView1.setMaxHeight(bannerHeight / 3 * 2);

		// Both images share one LayoutParams object, so they always get the same size.
		imageView2.setLayoutParams(lp);
		imageView2.setMaxWidth(screenWidth);
		imageView2.setMaxHeight(bannerHeight / 3 * 2);

		com.squareup.picasso.Picasso.with(this).load(image1).tag(this).into(
				imageView1);
		com.squareup.picasso.Picasso.with(this).load(image2).tag(this).into(
				imageView2);
		// Rows are added to topContainer in call order, so the double row comes before the middle
		// ad when both exist.
		topContainer.addView(imageSet);

		imageView1.setOnClickListener(new FinanceServiceClickListenerTwo(this));

		imageView2
				.setOnClickListener(new FinanceServiceClickListenerThree(this));
	}

	private void addAdRow(String adImage, String type, String value) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View imageSet = inflater.inflate(R.layout.recyclayoutfinancial, null);
		final ImageView imageView = (ImageView) imageSet
				.findViewById(R.id.listid);
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.width = screenWidth;
		lp.height = bannerHeight / 3 * 2;
		imageView.setLayoutParams(lp);
		imageView.setMaxWidth(screenWidth);
		imageView.setMaxHeight(bannerHeight / 3 * 2);

		com.squareup.picasso.Picasso.with(this).load(adImage).tag(this).into(
				imageView);
		topContainer.addView(imageSet);

		imageView.setOnClickListener(new FinanceServiceClickListener(this));
	}

	/**
	 * Each ad image carries an ItemTag copied from its AdItem, and FinancialTagClickListener reads
	 * that tag on click. Rows are appended to bottomContainer, so a second call adds more rows
	 * rather than replacing them.
	 */
	private void addRecyclerItems(ArrayList<AdItem> adList, int imageHeight) {
		for (int i = 0; i < adList.size(); i++) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View imageSet = inflater.inflate(R.layout.recyclayout, null);
			ImageView imageView = (ImageView) imageSet
					.findViewById(R.id.listid);
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			lp.width = screenWidth;
			lp.height = imageHeight;
			imageView.setLayoutParams(lp);
			imageView.setMaxWidth(screenWidth);
			imageView.setMaxHeight(imageHeight);
			ItemTag tag = new ItemTag();
			tag.loginRequired = adList.get(i).getLoginRequired();
			tag.link = adList.get(i).getLink();
			tag.title = adList.get(i).getTitle();
			tag.style = adList.get(i).getStyle();
			imageView.setTag(tag);
			com.squareup.picasso.Picasso.with(this).load(adList.get(i).getImage()).tag(this).into(
					imageView);
			bottomContainer.addView(imageSet);
			imageView.setOnClickListener(new FinancialTagClickListener(this));
		}
	}

	private void loadGoods(JSONArray resultArr) {
		HashMap<String, ArrayList<HomeModule>> map = HomeModule
				.parseGoodsList(resultArr);
		// The old list is emptied, then the field is replaced by the "mom_list" entry of the
		// parsed map.
		itemList.clear();
		itemList = map.get("mom_list");
		listAdapter = new ListItemsAdapter(this, itemList);
		listView.setAdapter(listAdapter);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		// refreshTask is posted to the calling thread's looper instead of run directly, so it runs
		// after this method returns.
		new Handler().post(refreshTask);

		listView.setOnItemClickListener(new GoodsItemClickListener(this, map));

		listAdapter.setListener(new FinancialListenerTwo(this));
	}

	/**
	 * Only a code of 200 is processed; any other code leaves the page as it is. "datas" and its
	 * "goods_arr" array must be present, or a JSONException ends processing. The other sections
	 * are optional, and each is built only when it exists.
	 */
	void handleResponse(JSONObject ret) throws JSONException {
		int code = ret.getInt("code");
		if (code == 200) {
			ArrayList<Advert> banners = Advert.parseList(
					ret.getJSONObject("datas").getString("first"));
			JSONObject obj = ret.getJSONObject("datas");
			JSONObject yucai = obj.optJSONObject("yucai");
			JSONObject xincai = obj.optJSONObject("xincai");

			JSONArray goodsResult = obj.getJSONArray("goods_arr");
			if (goodsResult.length() > 0) {
				loadGoods(goodsResult);
			}

			// The banner is built by a posted runnable, after the goods list has been set up.
			if (banners != null && banners.size() > 0)
				new Handler().post(new RefreshListRunnable(this, banners));

			// The double row needs both the "yucai" and the "xincai" objects; if either is
			// missing, neither image is shown.
			if (yucai != null && xincai != null && !TextUtils.isEmpty(yucai.toString()) && !TextUtils.isEmpty(xincai.toString())) {
				String image1 = yucai.optString("link_pic");
				String image2 = xincai.optString("link_pic");

				addDoubleAdRow(image1, image2);
			}

			JSONObject adItem = obj.optJSONObject("middle_ad");
			if (adItem != null && !TextUtils.isEmpty(adItem.toString())) {
				String image = adItem.optString("link_pic");
				String type = adItem.optString("link_style");
				String value = adItem.optString("link_href");
				addAdRow(image, type, value);
			}

			JSONArray ads = obj.optJSONArray("last_ads");
			// These rows use the full bannerHeight, not the two-thirds height of the rows above.
			if (ads != null && !TextUtils.isEmpty(ads.toString()))
				addLastAds(ads, bannerHeight);
		}
	}

	void updateItemFavorite(boolean isFavorite) {
		// Clears the favourite flag of the selected item and rebuilds the adapter so the list
		// redraws; the new adapter needs its listener set again.
		itemList.get(selectedIndex).getGoodsCard().setFavorited(false);
		listAdapter = new ListItemsAdapter(this, itemList);
		listView.setAdapter(listAdapter);
		listAdapter.setListener(new FinancialListenerThree(this));
	}

	void setItemFavorite(boolean favorited) {
		// Works like updateItemFavorite, but sets the flag and attaches FinancialListenerOne.
		itemList.get(selectedIndex).getGoodsCard().setFavorited(true);
		listAdapter = new ListItemsAdapter(this, itemList);
		listView.setAdapter(listAdapter);
		listAdapter.setListener(new FinancialListenerOne(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mifinancial);
		findViewById(R.id.ll_Back).setOnClickListener(this);
		app = (MyApp) this.getApplication();
		initLoadingDialog();
		scrollView = (PullableScrollView) findViewById(R.id.ac_parent_scroll);
		pointLayout = (LinearLayout) findViewById(R.id.home_ll_point);
		bannerPager = (ViewPager) findViewById(R.id.homeacpage);
		topContainer = (LinearLayout) findViewById(R.id.new_wap_column_id);
		bottomContainer = (LinearLayout) findViewById(R.id.new_wap_column);

		listView = (MyListView) findViewById(R.id.listview);
		itemList = new ArrayList<HomeModule>();

		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		// 按屏幕高度选择轮播图高度
		bannerHeight = 210;
		// The ranges do not overlap. For example, a height of 1280 starts at 210 and ends at 300.
		// Heights of 961–1000 and 1281–1700 match no range and keep 210.
		if (screenHeight <= 800) {
			bannerHeight = 160;
		}
		if (screenHeight <= 1920 && screenHeight > 1700) {
			bannerHeight = 410;
		}
		if (screenHeight <= 1280 && screenHeight > 1000) {
			bannerHeight = 300;
		}
		if (screenHeight <= 960 && screenHeight > 800) {
			bannerHeight = 200;
		}
		if (screenHeight > 1920) {
			bannerHeight = 410;
		}
		loadData();
	}

	private void initLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading,
				"数据加载中...");
		// Back can cancel this dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	public void loadData() {
		loadingDialog.show();
		HttpRequestBuilder build = HttpManager.createHttpRequestBuilder();
		build.url("http://www.shop.example/mobile/index.php?act=mi_finance&op=mi_finance");
		// The dialog is shown before sending; this method does not hide it.
		build.build().execute(new FinancialResponseCallback(this));
	}

	public void selectPoint(int index) {
		// Every dot is reset to gray, then the one at index turns red; index must be below the
		// number of banners.
		for (int i = 0; i < pointViews.size(); i++) {
			pointViews.get(i).setImageResource(R.drawable.point_gray);
		}
		pointViews.get(index).setImageResource(R.drawable.point_red);
	}

	/**
	 * Sends the favourite request with the current login key; the reply goes to
	 * FavoriteResponseCallback.
	 */
	public void addFavorite(String goods_id, int result) {
		HttpRequestBuilder build = HttpManager.createHttpRequestBuilder();
		build.url("https://www.shop.example/mobile/index.php?act=member_favorites&op=favorites_add");
		build.param("goods_id", goods_id);
		build.param("key", app.getLoginKey());
		build.build().execute(new FavoriteResponseCallback(this));
	}

	public void showBanner(ArrayList<Advert> slides) {
		buildBannerViews(slides);
		int width = DisplayUtils.getDisplayMetrics(this).widthPixels;
		int height = DisplayUtils.getDisplayMetrics(this).heightPixels;
		int realHeight = bannerHeight;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, realHeight);

		bannerPager.setLayoutParams(lp);
		bannerPager.setAdapter(new ViewPagerAdapter(this, bannerViews));

		// Any earlier timer is cancelled first, so only one auto-scroll timer runs.
		if (bannerTimer != null) {
			bannerTimer.cancel();
			bannerTimer = null;
		}

		// A daemon timer: the first AutoScrollTask runs 5000 ms after this call, then again every
		// 5000 ms.
		bannerTimer = new Timer(true);
		bannerTimer.schedule(new AutoScrollTask(this), 5000, 5000);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	public void addLastAds(JSONArray dataSource, int realHeight) {
		ArrayList<AdItem> lastAds = new ArrayList<AdItem>();
		for (int i = 0; i < dataSource.length(); i++) {
			AdItem adItem = new AdItem();
			try {
				JSONObject obj = dataSource.getJSONObject(i);
				// optString returns "" for a missing key, so an absent has_login means no login is
				// required.
				if (obj.optString("has_login").equals("")) {
					adItem.setLoginRequired("0");
				} else {
					adItem.setLoginRequired(obj.optString("has_login"));
				}
				adItem.image = obj.optString("link_pic");
				adItem.link = obj.optString("link_href");
				adItem.style = obj.optString("link_style");
				adItem.title = obj.optString("link_title");
				lastAds.add(adItem);
			} catch (Exception e) {
				e.getStackTrace();
			}
		}
		addRecyclerItems(lastAds, realHeight);
	}

	public void buildBannerViews(ArrayList<Advert> banners) {
		bannerViews = new ArrayList<View>();
		for (int i = 0; i < banners.size(); i++) {
			Advert ad = banners.get(i);
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			com.squareup.picasso.Picasso.with(this).load(ad.getImage()).tag(this).into(
					imageView);

			imageView.setOnClickListener(new WebLinkClickListener(this, ad));
			bannerViews.add(imageView);
		}
		buildPointViews(banners);
	}

	public void buildPointViews(ArrayList<Advert> slides) {
		// The dots are created without an image; selectPoint later gives each one its gray or red
		// image.
		pointViews = new ArrayList<ImageView>();
		for (int i = 0; i < slides.size(); i++) {
			ImageView pointView = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			lp.leftMargin = 10;
			lp.rightMargin = 10;
			pointLayout.addView(pointView, lp);
			pointViews.add(pointView);
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the timer keeps AutoScrollTask from running after the activity is gone.
		if (bannerTimer != null) {
			bannerTimer.cancel();
			bannerTimer = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_Back:
			finish();
			break;
		}
	}
}
