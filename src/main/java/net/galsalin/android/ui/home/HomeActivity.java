/*
 * Builds the shop home screen: a timed advert banner with indicator dots, a grid of category
 * shortcuts, price-filter and recharge controls, and blocks of featured goods. onCreate binds the
 * views, attaches listener objects that each hold this activity, and then starts two server
 * requests: loadNewIndex and loadHomeData. Their callbacks and dataHandler call back into the
 * helpers here, such as initAdvPager, bindBaseGoods and createAdItemView, which fill the layout
 * from the parsed data. The banner timer and the cached goods pages are shared state, and
 * onDestroy releases them.
 */
package net.galsalin.android.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galsalin.android.ui.fenlei.Fenlei_Activity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.regex.Pattern;

import net.talranor.android.R;
import net.galsalin.android.model.AdvertList;
import net.galsalin.android.common.DisplayUtils;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.common.ImageLoadTask;
import net.galsalin.android.network.HttpHelper;

/**
 * Fields are package-visible so the listener and handler classes built with this activity can read
 * and update them.
 */
public class HomeActivity extends Activity {

	static int startCount = 1;

	ImageView advImage1;
	ImageView advImage2;
	ImageView advImage3;
	ImageView advImage4;
	ImageView advImage;

	TextView advTitle1;
	TextView advTitle2;
	TextView advTitle3;
	TextView advTitle4;

	ImageView backImage;
	ImageView backImage1;
	ImageView backImage2;
	ImageView backImage3;

	ImageView backImage4;
	ImageView backImage5;

	TextView rebateText;
	TextView rebateText1;

	TextView grabTicketText;//抢七头文字

	TextView rebateText2;
	TextView rebateText3;
	TextView rebateText4;
	TextView rebateText5;
	ImageView rightArrow;
	TextView shoppingRebateText;//购物返还

	EditText phoneInput;//充值数输入
	/**
	 * Starts empty and is not changed by any method shown here.
	 */
	String rechargeValue = "";
	private TextView rechargeNow;//立即充值
	private TextView searchView;

	ViewPager bannerPager;// 广告页
	ArrayList<View> bannerViews;
	private Timer bannerTimer;// 广告定时器
	ProgressDialog progressDialog;
	Handler dataHandler;

	TextView flashSaleText;
	TextView tenYuanText;//10元话费
	TextView thirtyYuanText;//30元话费
	TextView fiftyYuanText;//50元话费
	TextView hundredYuanText;//100元话费
	TextView threeHundredYuanText;//300元话费
	TextView fiveHundredYuanText;//500元话费

	TextView moreRebate;//更多购物返还
	TextView moreFeatured;

	/**
	 * None of the methods shown here read or write these three timestamps.
	 */
	long lastClickTime;
	long lastRequestTime;
	long lastUpdateTime;

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	/**
	 * Counts BACK presses for the life of this activity; onKeyDown exits the process on the third
	 * one.
	 */
	private int backPressCount;

	private int pointIndex;
	private LinearLayout pointLayout;
	/** 存放所有的点 */
	private ArrayList<ImageView> pointImages;

	/**
	 * Starts at 1 and is set back to 1 in onDestroy.
	 */
	int pageIndex = 1;
	/**
	 * The page number that loadFavoriteGoods puts in its request URL; it starts at 2.
	 */
	int loadedPages = 2;
	ArrayList<GoodsInfo> favoriteGoods = new ArrayList<GoodsInfo>();

	@SuppressLint("UseSparseArrays")
	HashMap<Integer, ArrayList<GoodsInfo>> favoriteGoodsPages = new HashMap<Integer, ArrayList<GoodsInfo>>();

	LinearLayout listLayout;
	ImageView leftArrow1;
	ProgressBar loadMoreProgress;
	TextView loadMoreText;
	View loadMoreView;

	TextView hourText;
	TextView minuteText;
	TextView secondText;

	private ImageView baseGoodsImage;
	private TextView baseSalePrice;
	private TextView basePrice;

	private ImageView baseGoodsImage1;
	private TextView baseSalePrice1;
	private TextView basePrice1;

	private ImageView baseGoodsImage2;
	private TextView baseSalePrice2;
	private TextView basePrice2;

	Handler loadMoreHandler;

	@SuppressLint("HandlerLeak")
	final Handler uiHandler = new CountdownHandler(this);

	/**
	 * Starts true and is set false only in onStop.
	 */
	boolean isRunning = true;

	ArrayList<GoodsInfo> newGoods = new ArrayList<GoodsInfo>();

	/**
	 * Requests the favourite-goods page numbered by loadedPages; GoodsPageLoadCallback handles the
	 * reply.
	 */
	final void loadFavoriteGoods() {

		HttpHelper
				.requestData("http://www.shop.example/mobile/index.php?act=index&op=getFavoriteGoodsList&page="
						+ loadedPages, new GoodsPageLoadCallback(this));

	}

	/**
	 * Same as openCategory2: the category text is sent under both "keyword" and "gc_name".
	 */
	private void openCategory(String category) {

		Intent intent = new Intent(this, Fenlei_Activity.class);
		intent.putExtra("keyword", category);
		intent.putExtra("gc_name", category);
		startActivity(intent);
	}

	@SuppressLint("UseSparseArrays")
	private void loadNewIndex() {

		// Sends what 2 to dataHandler before the request starts; dataHandler must already exist,
		// which is why onCreate creates it before calling this method.
		dataHandler.sendEmptyMessage(2);

		HttpHelper.requestData("http://www.shop.example/mobile/index.php?act=index&op=new_index",
				new HomeDataListener(this));

	}

	void openCategory2(String category) {
		Intent intent = new Intent(this, Fenlei_Activity.class);
		intent.putExtra("keyword", category);
		intent.putExtra("gc_name", category);
		startActivity(intent);
	}

	/**
	 * Looks up the three base-goods slots on every call, then fills slot i from baseGoods index i.
	 * Only indexes 0 to 2 are used, so extra goods are ignored, and with fewer than three the
	 * remaining slots keep their old content.
	 */
	void bindBaseGoods(ArrayList<GoodsInfo> baseGoods) {

		baseGoodsImage = (ImageView) findViewById(R.id.basegoodsurl);
		baseGoodsImage1 = (ImageView) findViewById(R.id.basegoodsurl1);
		baseGoodsImage2 = (ImageView) findViewById(R.id.basegoodsurl2);

		baseSalePrice = (TextView) findViewById(R.id.basegoodssaleprice);
		baseSalePrice1 = (TextView) findViewById(R.id.basegoodssaleprice1);
		baseSalePrice2 = (TextView) findViewById(R.id.basegoodssaleprice2);

		basePrice = (TextView) findViewById(R.id.basegoodsprice);
		basePrice1 = (TextView) findViewById(R.id.basegoodsprice1);
		basePrice2 = (TextView) findViewById(R.id.basegoodsprice2);

		for (int i = 0; i < baseGoods.size(); i++) {

			if (i == 0) {
				imageLoader.displayImage(baseGoods.get(i).getImageUrl(),
						baseGoodsImage, displayOptions);
				baseSalePrice.setText(baseGoods.get(i).getSalePrice());
				basePrice.setText(baseGoods.get(i).getPrice());
				// Strikes through the original price, so it reads as crossed out next to the sale
				// price.
				basePrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG
								| Paint.ANTI_ALIAS_FLAG);

				baseGoodsImage.setOnClickListener(new CategoryClickListener0(this, baseGoods));
			}

			if (i == 1) {
				imageLoader.displayImage(baseGoods.get(i).getImageUrl(),
						baseGoodsImage1, displayOptions);
				baseSalePrice1.setText(baseGoods.get(i).getSalePrice());
				basePrice1.setText(baseGoods.get(i).getPrice());
				basePrice1.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG
								| Paint.ANTI_ALIAS_FLAG);
				baseGoodsImage1.setOnClickListener(new CategoryClickListener1(this, baseGoods));
			}

			if (i == 2) {
				imageLoader.displayImage(baseGoods.get(i).getImageUrl(),
						baseGoodsImage2, displayOptions);
				baseSalePrice2.setText(baseGoods.get(i).getSalePrice());
				basePrice2.setText(baseGoods.get(i).getPrice());
				basePrice2.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG
								| Paint.ANTI_ALIAS_FLAG);
				baseGoodsImage2.setOnClickListener(new CategoryClickListener2(this, baseGoods));
			}

		}

	}

	/**
	 * Inflates one row of four goods. The list needs at least four entries, because indexes 0 to 3
	 * are read directly and a shorter list throws IndexOutOfBoundsException. Entries after the
	 * fourth are ignored.
	 */
	View createAdItemView(ArrayList<GoodsInfo> goods) {

		LayoutInflater inflater = getLayoutInflater();
		View goodsItemView = inflater.inflate(R.layout.twoimagelist, null);

		ImageView image = (ImageView) goodsItemView
				.findViewById(R.id.twolistimage);
		loadImage(goods.get(0).getImageUrl(), image);
		image.setOnClickListener(new GoodsClickListener0(this, goods));

		ImageView image01 = (ImageView) goodsItemView
				.findViewById(R.id.twolistimage1);
		loadImage(goods.get(1).getImageUrl(), image01);
		image01.setOnClickListener(new GoodsClickListener1(this, goods));

		ImageView image02 = (ImageView) goodsItemView
				.findViewById(R.id.twolistimage2);
		loadImage(goods.get(2).getImageUrl(), image02);
		image02.setOnClickListener(new GoodsClickListener2(this, goods));

		ImageView image03 = (ImageView) goodsItemView
				.findViewById(R.id.twolistimage3);
		loadImage(goods.get(3).getImageUrl(), image03);
		image03.setOnClickListener(new GoodsClickListener3(this, goods));

		TextView priceText = (TextView) goodsItemView
				.findViewById(R.id.twolistprice);
		TextView priceText1 = (TextView) goodsItemView
				.findViewById(R.id.twolistprice1);
		TextView priceText2 = (TextView) goodsItemView
				.findViewById(R.id.twolistprice2);
		TextView priceText3 = (TextView) goodsItemView
				.findViewById(R.id.twolistprice3);

		priceText.setText(goods.get(0).getSalePrice());
		priceText1.setText(goods.get(1).getSalePrice());
		priceText2.setText(goods.get(2).getSalePrice());
		priceText3.setText(goods.get(3).getSalePrice());

		TextView nameTextView = (TextView) goodsItemView
				.findViewById(R.id.twolistname);
		TextView nameTextView1 = (TextView) goodsItemView
				.findViewById(R.id.twolistname1);
		TextView nameTextView2 = (TextView) goodsItemView
				.findViewById(R.id.twolistname2);
		TextView nameTextView3 = (TextView) goodsItemView
				.findViewById(R.id.twolistname3);

		nameTextView.setText(goods.get(0).getGcName());
		nameTextView1.setText(goods.get(1).getGcName());
		nameTextView2.setText(goods.get(2).getGcName());
		nameTextView3.setText(goods.get(3).getGcName());
		
		// Returned without being attached to a parent; the caller adds it to a layout.
		goodsItemView.setFocusable(true);
		return goodsItemView;

	}

	/**
	 * Checks for an 11-digit mobile number. The prefix is 13 plus any digit, 15 plus any digit
	 * except 4, or 180 or 185 to 189, followed by 8 more digits. For example, "13812345678"
	 * passes, while "154" followed by 8 digits fails.
	 */
	public static boolean isPhoneNumber(String itemphone) {
		return Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$")
				.matcher(itemphone).matches();
	}

	/**图片延迟加载 **/

	private void loadImage(String url, ImageView imageView) {
		imageLoader.displayImage(url, imageView, displayOptions);
	}

	/**
	 * 加载首页数据
	 */
	public void loadHomeData() {

		HttpHelper.requestData("http://www.shop.example/mobile/index.php?act=index",
				new AdvertResponseListener(this));

	}

	/**
	 * Downloads the whole image on the calling thread to read its pixel height. If the download
	 * throws IOException, it returns 250, the same height initAdvPager gives the pager.
	 */
	public int getImageHeight(String imageUrl) {
		Bitmap bitmap;

		try {
			bitmap = HttpUtil.downloadBitmap(imageUrl);

			return bitmap.getHeight();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return 250;
	}

	/** 设置被选中的indicator */
	public void setSelectedPoint(int pos) {
		// Turns every dot grey first, so exactly one dot ends up red after the call.
		for (int i = 0; i < pointImages.size(); i++) {
			pointImages.get(i).setImageResource(R.drawable.point_gray);
		}
		pointImages.get(pos).setImageResource(R.drawable.point_red);
	}

	/**
	 * Adds one empty dot view per advert to pointLayout, spaced 10 px on each side. The images are
	 * set later by setSelectedPoint. pointIndex serves as the loop counter and finishes equal to
	 * advList.size().
	 */
	public void initAdvPoints(ArrayList<AdvertList> advList) {
		pointImages = new ArrayList<ImageView>();
		pointIndex = 0;
		// 循环创建indicator
		while (pointIndex < advList.size()) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 10;
			params.rightMargin = 10;

			pointLayout.addView(imageView, params);

			pointImages.add(imageView);

			pointIndex++;
		}
	}

	/**
	 * Builds one page view per advert, in list order, so page i of the pager matches dot i. Each
	 * image loads asynchronously through ImageLoadTask, and clicks go to AdvertClickListener2 with
	 * that advert.
	 */
	public void loadAdvBanners(ArrayList<AdvertList> advList) {

		bannerViews = new ArrayList<View>();

		for (int i = 0; i < advList.size(); i++) {

			AdvertList list = advList.get(i);

			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			new ImageLoadTask(list.getImage(), imageView).execute();
			imageView.setOnClickListener(new AdvertClickListener2(this, list));

			// 添加到List中
			bannerViews.add(imageView);
		}

		// Called last, so the number of dots always equals the number of banner pages.
		initAdvPoints(advList);

	}

	// 九宫格点击事件
	public void btnClick(View b) {
		// Maps each grid cell id to the category name sent to openCategory2. Ids not listed here
		// are ignored.
		switch (b.getId()) {
				
			case R.id.shoujishuma:// 手机数码
				openCategory2("手机数码");
				break;
	
			case R.id.diannaobangong:// 电脑办公
				openCategory2("电脑办公");
				break;
	
			case R.id.shipinjiuyin:// 食品酒饮
				openCategory2("食品酒饮");
				break;
	
			case R.id.riyongbaihuo:
				openCategory2("日用百货");
				break;
	
			case R.id.fuzhuangxiemao:
				openCategory2("服装鞋帽");
				break;
	
			case R.id.muyingleqi:// 母婴乐器
				openCategory2("母婴乐器");
				break;
	
			case R.id.jiajushenghuo:
				openCategory2("家具生活");
				break;
	
			case R.id.jiayongdianqi:// 家用电器
				openCategory2("家用电器");
				break;
	
			}
	}

	/**
	 * 计算给定时间与当前时间的差值（毫秒）
	 */
	@SuppressLint("SimpleDateFormat")
	public long getTimeDifference(String time) throws ParseException {
		// The input must match "yyyy/MM/dd HH:mm:ss", otherwise ParseException reaches the caller.
		// The result is positive for a future time and negative for a past one; a time one hour
		// ahead gives about 3600000.
		Date date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(time);
		date.getTime();
		Date now = new Date();
		long diff = date.getTime() - now.getTime();
		Log.e("long time", "date1 : " + date.getTime() + "; date2 : "
				+ now.getTime() + "l =" + diff);
		return diff;
	}

	// 初始化广告轮播，每5秒自动切换
	public void initAdvPager(ArrayList<AdvertList> advList) {
		// pointLayout must be found before loadAdvBanners runs, because initAdvPoints adds the
		// dots to it.
		bannerPager = (ViewPager) findViewById(R.id.viewpager);
		pointLayout = (LinearLayout) findViewById(R.id.ll_point);
		loadAdvBanners(advList);
		int widthPixels = DisplayUtils.getDisplayMetrics(this).widthPixels;
		int heightPixels = DisplayUtils.getDisplayMetrics(this).heightPixels;
		// Downloads the first advert image to compute a height that is not used afterwards.
		if (advList.size() != 0) {
			int height = getImageHeight(advList.get(0).getImage())
					* (widthPixels / heightPixels);
		}
		// The pager height is fixed at 250 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 250);
		bannerPager.setLayoutParams(params);
		bannerPager.setAdapter(new BannerPagerAdapter2(this, bannerViews));
		// Runs after loadAdvBanners has filled pointImages, so the first dot is red from the
		// start.
		setSelectedPoint(0);
		// The Timer runs as a daemon (true) and fires BannerTimerTask every 5000 ms, starting 5000
		// ms after this call; onDestroy cancels it.
		bannerTimer = new Timer(true);
		bannerTimer.schedule(new BannerTimerTask(this), 5000L, 5000L);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	@Override
	@SuppressLint({ "ResourceAsColor", "NewApi", "HandlerLeak" })
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.e("-------", "creat");
		this.setContentView(R.layout.tab_home);

		imageLoader = ImageLoader.getInstance();
		// The dialog is shown and dismissed at once, so it is not visible when onCreate returns.
		progressDialog = ProgressDialog.show(this, "提示", "数据正在努力的加载中！~~");
		progressDialog.dismiss();
		dataHandler = new HomeHandler(this);

		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240)
				.showImageForEmptyUri(R.drawable.default_goods_image_240)
				.showImageOnFail(R.drawable.default_goods_image_240)
				.cacheInMemory(true).cacheOnDisk(true)
				.build();

		// The loader is initialised here, before loadNewIndex and loadHomeData start the requests
		// whose data later reaches loadImage and bindBaseGoods.
		imageLoader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));

		searchView = (TextView) findViewById(R.id.textHomeSearch);

		flashSaleText = (TextView) findViewById(R.id.mimiaosha);

		listLayout = (LinearLayout) findViewById(R.id.list_linearlayout);
		leftArrow1 = (ImageView) findViewById(R.id.leftgo);

		// The load-more footer is inflated without a parent and is not attached to any layout in
		// this method; its progress bar starts hidden.
		loadMoreView = this.getLayoutInflater().inflate(R.layout.moredata, null);
		loadMoreText = (TextView) loadMoreView
				.findViewById(R.id.load_more_text);
		loadMoreProgress = (ProgressBar) loadMoreView
				.findViewById(R.id.load_more_progress);
		loadMoreProgress.setVisibility(View.GONE);
		loadMoreHandler = new Handler();
		loadMoreText.setOnClickListener(new RefreshClickListener(this));
		leftArrow1.setOnClickListener(new PrevPageListener(this));

		rightArrow = (ImageView) findViewById(R.id.rightgo);
		rightArrow.setOnClickListener(new NextPageListener(this));

		advImage = (ImageView) findViewById(R.id.adv_image);

		advImage1 = (ImageView) findViewById(R.id.adv_image1);
		advImage2 = (ImageView) findViewById(R.id.adv_image2);
		advImage3 = (ImageView) findViewById(R.id.adv_image3);
		advImage4 = (ImageView) findViewById(R.id.adv_image4);

		backImage = (ImageView) findViewById(R.id.fanhui_image);
		backImage2 = (ImageView) findViewById(R.id.fanhui_image2);
		backImage3 = (ImageView) findViewById(R.id.fanhui_image3);
		backImage4 = (ImageView) findViewById(R.id.fanhui_image4);
		backImage5 = (ImageView) findViewById(R.id.fanhui_image5);
		backImage1 = (ImageView) findViewById(R.id.fanhui_image1);

		advTitle4 = (TextView) findViewById(R.id.adv_text4);
		advTitle1 = (TextView) findViewById(R.id.adv_text1);
		advTitle2 = (TextView) findViewById(R.id.adv_text2);
		advTitle3 = (TextView) findViewById(R.id.adv_text3);
		moreFeatured = (TextView) findViewById(R.id.qitoumore);
		moreRebate = (TextView) findViewById(R.id.fanhuanmore);

		rebateText = (TextView) findViewById(R.id.fanhui_text);
		rebateText1 = (TextView) findViewById(R.id.fanhui_text1);
		rebateText2 = (TextView) findViewById(R.id.fanhui_text2);
		rebateText3 = (TextView) findViewById(R.id.fanhui_text3);
		rebateText4 = (TextView) findViewById(R.id.fanhui_text4);
		rebateText5 = (TextView) findViewById(R.id.fanhui_text5);

		tenYuanText = (TextView) findViewById(R.id.shiyuantext);
		tenYuanText.setOnClickListener(new PriceFilter10Listener(this));

		thirtyYuanText = (TextView) findViewById(R.id.sanshiyuantext);
		thirtyYuanText.setOnClickListener(new PriceFilter30Listener(this));

		fiftyYuanText = (TextView) findViewById(R.id.wushiyuantext);
		fiftyYuanText.setOnClickListener(new PriceFilter50Listener(this));

		hundredYuanText = (TextView) findViewById(R.id.yibaiyuantext);
		hundredYuanText.setOnClickListener(new PriceFilter100Listener(this));

		threeHundredYuanText = (TextView) findViewById(R.id.sanbaiyuantext);
		threeHundredYuanText.setOnClickListener(new PriceFilter300Listener(this));

		fiveHundredYuanText = (TextView) findViewById(R.id.wubaiyuantext);
		fiveHundredYuanText.setOnClickListener(new PriceFilter500Listener(this));

		phoneInput = (EditText) findViewById(R.id.lijichongzhitext);
		rechargeNow = (TextView) findViewById(R.id.lijichongzhi);
		rechargeNow.setOnClickListener(new RechargeClickListener(this));

		hourText = (TextView) findViewById(R.id.hour);
		minuteText = (TextView) findViewById(R.id.min);
		secondText = (TextView) findViewById(R.id.s);

		//抢七头九宫格下的文字
		grabTicketText = (TextView) findViewById(R.id.qiangqitou);

		shoppingRebateText = (TextView) findViewById(R.id.gouwufanhuan);

		// dataHandler, displayOptions and the views above are all set before these requests start,
		// so callbacks can use them.
		loadNewIndex();
		loadHomeData();

		searchView.setOnClickListener(new SearchClickListener2(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops BannerTimerTask; the null check covers the case where
		// initAdvPager never ran.
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
		favoriteGoodsPages.clear();
		pageIndex = 1;
		Log.e("-------", "onDestroy");
	}

	// 监听用户响应事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for BACK, so the default handling, which would finish the activity, is
		// skipped. The first two presses only show a toast; the third calls System.exit(0).
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPressCount++;
			if (backPressCount >= 3) {
				System.exit(0);
			} else {
				Toast.makeText(this, "再点击一次退出程序", Toast.LENGTH_SHORT).show();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	//activity失去焦点时调用，或其他activity获得焦点时调用onPause
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("-------", "onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("-------", "restart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("-------", "resume");

	}

	@Override
	protected void onStart() {
		super.onStart();

		Log.e("-------", "onStart");
	}

	//失去焦点，并且进入非可见状态时被调用
	@Override
	protected void onStop() {
		super.onStop();

		isRunning = false;
		Log.e("-------", "onStop");
	}
}
