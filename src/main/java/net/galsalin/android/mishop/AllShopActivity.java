/*
 * Lists shops page by page, each shown as a card with a title, a logo and a horizontal strip of
 * product images. onCreate always builds the load-more footer. Only when a network is available
 * does it create the dialog and image options and call loadShops, which requests one page of ten
 * stores numbered by page. createShopView builds one card per CategoryInfo and calls
 * createGoodsImage for each of its items, so imageLoader and displayOptions must be set before any
 * card is built.
 */
package net.galsalin.android.mishop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.talranor.android.AppConstants;
import net.talranor.android.R;
import net.selrozo.model.CategoryInfo;
import net.selrozo.model.ItemInfo;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

/**
 * All shop page
 * 
 */
public class AllShopActivity extends Activity {

	private LayoutInflater inflater;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;
	ArrayList<CategoryInfo> shopList;
	List<ItemInfo> goodsList;
	Dialog dialog;
	Handler handler;
	LinearLayout shopListLayout;
	View loadMoreView;
	TextView loadMoreText;
	ProgressBar loadMoreProgress;
	Handler loadMoreHandler;
	int page = 1;

	/**
	 * Makes a fixed 160 by 200 pixel thumbnail with 5 pixel margins. A tap passes both the goods
	 * id and the shop id to the listener.
	 */
	private View createGoodsImage(String imageId, String goodsId, String shopId) {
		ImageView image = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(160, 200);
		params.setMargins(5, 5, 5, 5);
		image.setLayoutParams(params);
		image.setOnClickListener(new GoodsClickListener(this, goodsId, shopId));
		imageLoader.displayImage(imageId, image, displayOptions);
		return image;
	}

	/**
	 * 创建店铺View
	 * 
	 * @param store
	 */
	final View createShopView(CategoryInfo store) {
		// Card layout: full width, natural height, margins in pixels.
		LinearLayout.LayoutParams laItems = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		laItems.topMargin = 5;
		laItems.bottomMargin = 10;
		laItems.leftMargin = 5;
		laItems.rightMargin = 5;

		View myView = inflater.inflate(R.layout.allmishop_style, null);

		// 实例化各项控件
		ImageView storeImage = (ImageView) myView.findViewById(R.id.storeimage);
		TextView title = (TextView) myView.findViewById(R.id.storetext);
		LinearLayout pro = (LinearLayout) myView.findViewById(R.id.layoutstorezone);
		LinearLayout airGallery = (LinearLayout) myView.findViewById(R.id.mygallery);

		// 填充控件
		title.setText(store.getType());
		// The store's getSort value is used as the logo image URL.
		imageLoader.displayImage(store.getSort(), storeImage, displayOptions);

		// One thumbnail per item. Each entry is cast to ItemInfo, and an empty item list leaves
		// the gallery empty.
		for (int j = 0; j < store.getItems().size(); j++) {
			// The item's getName serves as the goods id and the store's getName as the shop id.
			airGallery.addView(createGoodsImage(((ItemInfo) store.getItems().get(j)).getPicUrl(), ((ItemInfo) store.getItems().get(j)).getName(), store.getName()));
		}

		// Tapping the card's zone passes the whole CategoryInfo to the listener, not just its id.
		pro.setOnClickListener(new ShopDetailClickListener(this, store));
		myView.setLayoutParams(laItems);
		return myView;
	}

	/**
	 * 加载更多店铺
	 */
	public void loadShops() {
		// dialog exists only after onCreate's network branch, so this must not be called offline.
		dialog.show();
		HttpHelper.request("http://" + AppConstants.SERVER_HOST + "/mobile/index.php?act=mishop&op=store_list&page=10&curpage=" + page, null, new ShopListCallback(this));
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allstree);
		// Inflating from the application context means layouts get the application's theme rather
		// than this activity's.
		inflater = LayoutInflater.from(getApplication());
		AppManager.getInstance().addActivity(this);
		shopListLayout = (LinearLayout) findViewById(R.id.allshop_list_linearlayout);

		// The footer is added before the network check, so it appears even when offline.
		loadMoreView = inflater.inflate(R.layout.moredata, null);
		loadMoreText = (TextView) loadMoreView.findViewById(R.id.load_more_text);
		loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.load_more_progress);
		loadMoreProgress.setVisibility(View.GONE);
		loadMoreHandler = new Handler();
		loadMoreText.setOnClickListener(new ShopRefreshListener(this));
		shopListLayout.addView(loadMoreView);
		NetworkChecker connectValidate = new NetworkChecker(this);
		if (connectValidate.isNetworkAvailable()) {
			RelativeLayout tabpic = (RelativeLayout) findViewById(R.id.yanse_101);
			// 滑动页签背景的颜色
			Resources res = getResources();
			tabpic.setBackgroundColor(res.getColor(R.color.red));

			dialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
			displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240).showImageForEmptyUri(R.drawable.default_goods_image_240).showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true).build();
			imageLoader = ImageLoader.getInstance();
			loadShops();
			// handler is assigned after loadShops has already sent the request.
			handler = new ShopHandler(this);

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Lifecycle callbacks are logged at error level purely as a trace.
		Log.e("onStart", "onStart");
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
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
