/*
 * Shows an endless-style list of goods fetched ten at a time from the server, with a tappable
 * footer for further pages. onCreate sets up the inflater and id list, then, only when a network
 * is available, builds image options, the loading dialog and the footer, and calls loadGoods to
 * request the page numbered by page. createGoodsView turns one ItemInfo into a row and appends its
 * link to goodsIds, so it needs inflater, goodsIds, imageLoader and displayOptions to be set
 * first. Offline, dialog, imageLoader and handler stay null, so loadGoods and createGoodsView must
 * not run.
 */
package net.galsalin.android.mishop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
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

import net.talranor.android.R;
import net.selrozo.model.ItemInfo;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

/**
 * All Product page
 * 
 */
public class AllProductActivity extends Activity {

	LinearLayout goodsListLayout;
	View loadMoreView;
	TextView loadMoreText;
	ProgressBar loadMoreProgress;
	LayoutInflater inflater;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;
	List<ItemInfo> goodsList;
	ArrayList<String> goodsIds;
	Dialog dialog;
	Handler handler;
	Handler loadMoreHandler;
	int page = 1;
	String lastGoodsId;

	/**
	 * 创建商品View
	 * 
	 * @param goods
	 */
	final View createGoodsView(ItemInfo goods, int i) {

		goods.getTitle();
		String cid = goods.getLink().toString();
		// goodsIds is only ever appended to here, so it accumulates the links of every row built
		// across all pages.
		goodsIds.add(cid);

		View myView = inflater.inflate(R.layout.goodslist, null);
		ImageView goodsImage = (ImageView) myView.findViewById(R.id.goodshowimage);
		imageLoader.displayImage(goods.getPicUrl(), goodsImage, displayOptions);
		TextView name = (TextView) myView.findViewById(R.id.goodshowname);
		TextView address = (TextView) myView.findViewById(R.id.goodshowprice);
		LinearLayout mishopItemLayout = (LinearLayout) myView.findViewById(R.id.goodslistitemlayout);
		// Row id from page and index: with page 3 and i = 4 the id is (3 - 2) * 10 + 4 = 14. If
		// page is already one past the page being shown and i runs 0 to 9, ids form a running
		// index across pages.
		mishopItemLayout.setId((page - 2) * 10 + i);
		// Overwritten on each call, so it ends up holding the link of the most recently built row.
		lastGoodsId = goods.getLink();
		mishopItemLayout.setOnClickListener(new CategoryClickListener(this));
		name.setText(goods.getCode());
		address.setText(goods.getTitle());
		return myView;
	}

	/**
	 * Builds the footer row with its progress bar hidden and attaches it to the list layout. It
	 * must run after inflater is assigned.
	 */
	private void initLoadMore() {
		goodsListLayout = (LinearLayout) findViewById(R.id.allpro_list_linearlayout);

		loadMoreView = inflater.inflate(R.layout.moredata, null);
		loadMoreText = (TextView) loadMoreView.findViewById(R.id.load_more_text);
		loadMoreProgress = (ProgressBar) loadMoreView.findViewById(R.id.load_more_progress);
		loadMoreProgress.setVisibility(View.GONE);

		loadMoreHandler = new Handler();
		loadMoreText.setOnClickListener(new AllProductToggleListener(this));
		goodsListLayout.addView(loadMoreView);
	}

	/**
	 * Requires dialog to be non-null, which holds only after onCreate's network branch. goodsList
	 * is replaced with a new empty list on each call, so items held from the previous page are
	 * dropped from this field.
	 */
	public void loadGoods() {
		dialog.show();
		goodsList = new ArrayList<ItemInfo>();
		// Requests ten items per page (page=10), with curpage taken from the current page counter.
		HttpHelper.request("http://www.mall.example/mobile/index.php?act=mishop&op=goods_list&page=10&curpage=" + page, null, new ProductListCallback(this));
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allpro);
		AppManager.getInstance().addActivity(this);

		inflater = LayoutInflater.from(this);
		// Created before the network check, so createGoodsView can always append to it.
		goodsIds = new ArrayList<String>();

		NetworkChecker connectValidate = new NetworkChecker(this);
		// Without a network, no further setup happens and no request is sent.
		if (connectValidate.isNetworkAvailable()) {
			RelativeLayout tabpic = (RelativeLayout) findViewById(R.id.yanse_100);
			// 滑动页签背景的颜色
			Resources res = getResources();
			tabpic.setBackgroundColor(res.getColor(R.color.red));

			displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_goods_image_240).showImageForEmptyUri(R.drawable.default_goods_image_240).showImageOnFail(R.drawable.default_goods_image_240).cacheInMemory(true).cacheOnDisk(true).build();
			imageLoader = ImageLoader.getInstance();
			dialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
			// 加载更多
			initLoadMore();
			// 加载商品列表
			loadGoods();
			// handler is assigned only after loadGoods has issued the request.
			handler = new AllProductHandler(this);

		}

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

}
