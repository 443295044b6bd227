/*
 * Landing page of the shop tab. It shows three shop rows, each with a strip of product thumbnails,
 * four featured products, and buttons leading to search, all shops and all products. onCreate sets
 * up image loading and, when online, shows the loading dialog and calls run() directly, which only
 * sends the index request. initViews reads fixed indices, so shopList must hold at least three
 * shops and featuredItems at least four maps with keys "img", "name" and "price" before it runs.
 * Otherwise get throws IndexOutOfBoundsException. The back key switches the application's tab host
 * to the first tab instead of closing the page.
 */
package net.galsalin.android.mishop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.talranor.android.AppConstants;
import net.talranor.android.R;
import net.selrozo.model.CategoryInfo;
import net.selrozo.model.ItemInfo;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

/**
 * Mishop页面
 * 
 */
public class Mishop extends Activity implements Runnable {

	// 为mishop租页签选中时跳转的页面设置按钮
	private TextView shopName1;
	private TextView shopName2;
	private TextView shopName3;
	private LinearLayout gallery1;
	private LinearLayout gallery2;
	private LinearLayout gallery3;
	private Button moreTreeButton;
	private Button moreSuixinButton;
	LayoutInflater inflater;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;
	Dialog dialog;
	private MyApp app;
	Handler handler;
	ArrayList<CategoryInfo> shopList;
	List<ItemInfo> goodsList;

	private ImageView oneImage;
	private ImageView tImage;
	private ImageView threeImage;
	private ImageView fImage;
	private ImageView manageImage;
	private TextView oneName;
	private TextView tName;
	private TextView threeName;
	private TextView fName;
	private TextView onePrice;
	private TextView tPrice;
	private TextView threePrice;
	private TextView fPrice;
	private TextView searchText;
	private RelativeLayout shopLayout1;
	private RelativeLayout shopLayout2;
	private RelativeLayout shopLayout3;
	/**
	 * Starts empty. initViews reads entries 0 to 3, so four maps must be added before it is
	 * called.
	 */
	List<Map<String, String>> featuredItems = new ArrayList<Map<String, String>>();

	/**
	 * Same thumbnail as the all-shops page, 160 by 200 pixels with 5 pixel margins, but tapping it
	 * uses this page's goods listener.
	 */
	private View createGoodsImage(String imageId, String goodsId, String shopId) {
		ImageView image = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(160, 200);
		params.setMargins(5, 5, 5, 5);
		image.setLayoutParams(params);
		image.setOnClickListener(new MishopGoodsClickListener(this, goodsId, shopId));
		imageLoader.displayImage(imageId, image, displayOptions);
		return image;
	}

	/**
	 * Precondition: shopList.size() >= 3, featuredItems.size() >= 4, and imageLoader and
	 * displayOptions already assigned in onCreate.
	 */
	final void initViews() {
		// 直接管理店铺
		manageImage = (ImageView) findViewById(R.id.gomanage);
		manageImage.setOnClickListener(new MoreMenuClickListener(this));
		// 搜索店铺
		searchText = (TextView) findViewById(R.id.textmishopSearch);
		searchText.setOnClickListener(new MishopSearchClickListener(this));

		moreTreeButton = (Button) findViewById(R.id.seemorestree);
		moreTreeButton.setOnClickListener(new MishopAllShopClickListener(this));

		moreSuixinButton = (Button) findViewById(R.id.seemoresuixin);
		moreSuixinButton.setOnClickListener(new MishopAllProductClickListener(this));

		shopLayout1 = (RelativeLayout) findViewById(R.id.shop1);
		shopLayout1.setOnClickListener(new StoreDetailClickListener(this));

		shopName1 = (TextView) findViewById(R.id.shopname1);
		// Each shop row is titled with the shop's getType value.
		shopName1.setText(shopList.get(0).getType());
		gallery1 = (LinearLayout) findViewById(R.id.mygallery1);

		// The first shop's item names act as goods ids and the shop's getName as the shop id. A
		// shop with no items leaves its gallery empty.
		for (int i = 0; i < shopList.get(0).getItems().size(); i++) {
			gallery1.addView(createGoodsImage(((ItemInfo) shopList.get(0).getItems().get(i)).getPicUrl(), ((ItemInfo) shopList.get(0).getItems().get(i)).getName(), shopList.get(0).getName()));
		}

		shopLayout2 = (RelativeLayout) findViewById(R.id.shop2);
		shopLayout2.setOnClickListener(new MishopFirstStoreClickListener(this));

		shopName2 = (TextView) findViewById(R.id.shopname2);
		shopName2.setText(shopList.get(1).getType());
		gallery2 = (LinearLayout) findViewById(R.id.mygallery2);

		for (int i = 0; i < shopList.get(1).getItems().size(); i++) {
			gallery2.addView(createGoodsImage(((ItemInfo) shopList.get(1).getItems().get(i)).getPicUrl(), ((ItemInfo) shopList.get(1).getItems().get(i)).getName(), shopList.get(1).getName()));
		}

		shopLayout3 = (RelativeLayout) findViewById(R.id.shop3);
		shopLayout3.setOnClickListener(new MishopSecondStoreClickListener(this));

		shopName3 = (TextView) findViewById(R.id.shopname3);
		shopName3.setText(shopList.get(2).getType());
		gallery3 = (LinearLayout) findViewById(R.id.mygallery3);

		for (int i = 0; i < shopList.get(2).getItems().size(); i++) {
			gallery3.addView(createGoodsImage(((ItemInfo) shopList.get(2).getItems().get(i)).getPicUrl(), ((ItemInfo) shopList.get(2).getItems().get(i)).getName(), shopList.get(2).getName()));
		}

		oneImage = (ImageView) findViewById(R.id.oneimage);
		// A null URL, for example from a missing "img" key, falls back to the default drawable
		// through showImageForEmptyUri.
		imageLoader.displayImage(featuredItems.get(0).get("img"), oneImage, displayOptions);
		oneImage.setOnClickListener(new FirstStoreClickListener(this));

		tImage = (ImageView) findViewById(R.id.timage);
		imageLoader.displayImage(featuredItems.get(1).get("img"), tImage, displayOptions);
		tImage.setOnClickListener(new SecondStoreClickListener(this));

		threeImage = (ImageView) findViewById(R.id.threeimage);
		imageLoader.displayImage(featuredItems.get(2).get("img"), threeImage, displayOptions);
		threeImage.setOnClickListener(new ThirdStoreClickListener(this));

		fImage = (ImageView) findViewById(R.id.fimage);
		imageLoader.displayImage(featuredItems.get(3).get("img"), fImage, displayOptions);
		fImage.setOnClickListener(new FourthStoreClickListener(this));

		oneName = (TextView) findViewById(R.id.onename);
		oneName.setText(featuredItems.get(0).get("name"));
		tName = (TextView) findViewById(R.id.tname);
		tName.setText(featuredItems.get(1).get("name"));
		threeName = (TextView) findViewById(R.id.threename);
		threeName.setText(featuredItems.get(2).get("name"));
		fName = (TextView) findViewById(R.id.fname);
		fName.setText(featuredItems.get(3).get("name"));

		onePrice = (TextView) findViewById(R.id.oneprice);
		// String concatenation turns a missing "price" key into the text "￥null".
		onePrice.setText("￥" + featuredItems.get(0).get("price"));
		tPrice = (TextView) findViewById(R.id.tprice);
		tPrice.setText("￥" + featuredItems.get(1).get("price"));
		threePrice = (TextView) findViewById(R.id.threeprice);
		threePrice.setText("￥" + featuredItems.get(2).get("price"));
		fPrice = (TextView) findViewById(R.id.fprice);
		fPrice.setText("￥" + featuredItems.get(3).get("price"));

	}

	@Override
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mishop);
		AppManager.getInstance().addActivity(this);
		// 图片加载配置
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240).showImageForEmptyUri(R.drawable.default_goods_image_240).showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();
		inflater = LayoutInflater.from(this);
		RelativeLayout myshop = (RelativeLayout) findViewById(R.id.mishoplayout);
		// 滑动页签背景的颜色
		Resources res = getResources();
		myshop.setBackgroundColor(res.getColor(R.color.red));

		NetworkChecker connectValidate = new NetworkChecker(this);

		// Assigned before the network check so onKeyDown can reach the tab host even when offline.
		app = (MyApp) this.getApplicationContext();
		if (connectValidate.isNetworkAvailable()) {
			dialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
			dialog.show();
			// run() executes synchronously here on the main thread; it only starts the HTTP
			// request.
			run();
			// handler is created after the request has been sent.
			handler = new MishopHandler(this);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming back by returning true keeps the activity open. It selects tab 0 and checks
		// the member tab so the tab bar matches.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			app.getTabHost().setCurrentTab(0);
			app.getMemberTab().setChecked(true);
			// 点击back时，tab页也要会退到对应的页签
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void run() {
		// Requests the index data without paging parameters.
		HttpHelper.request("http://" + AppConstants.SERVER_HOST + "/mobile/index.php?act=mishop", null, new MishopDataCallback(this));

	}
}
