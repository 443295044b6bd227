/*
 * Shows the signed-in member's gift cards page by page. onCreate checks the network, wires the
 * bind button and the load-more view, creates the loading dialog and calls loadCards. loadCards
 * shows that dialog and sends a list request through HttpHelper, carrying the login key, lockParam
 * and curPage, with a GiftCardResponseListener bound to this activity. buildCardView turns one
 * card map into a row view. progressDialog and handler are static, so every instance shares them,
 * and onDestroy dismisses and clears the dialog.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

/**
 * 礼品卡Activity
 * 
 */
public class GiftCardActivity extends Activity {
	private TextView bindButton;

	// 获取程序对象
	private MyApp app;
	// 礼品卡列表容器
	LinearLayout cardList;
	// 所有礼品卡
	List<HashMap<String, String>> cards;
	/**
	 * Static and shared by all instances. It is null before onCreate reaches the dialog setup and
	 * again after onDestroy, so loadCards must only run between those points.
	 */
	static Dialog progressDialog;

	// 处理礼品卡列表的Handler
	static Handler handler = new GiftCardDismissHandler();
	// 当前页
	int curPage = 1;
	// 是否有更多的数据可供显示，默认无
	protected boolean hasMore;
	// 展示更多的View
	View moreView;
	View emptyView;
	View noDataView;
	// 当前请求的锁定过滤参数
	private String lockParam = "&lock=0";

	/**
	 * Inflates one row with no parent and fills it from the keys g_card_sn, g_card_predeposit and
	 * g_end_time. A missing key becomes the text null through string concatenation; for example, a
	 * card without g_end_time shows "null 到期".
	 */
	final View buildCardView(HashMap<String, String> card) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.gift_card_item, null);
		TextView cardNumber = (TextView) view.findViewById(R.id.gift_card_kahao);
		TextView cardAmount = (TextView) view.findViewById(R.id.gift_card_jine);
		TextView cardDeadline = (TextView) view
				.findViewById(R.id.gift_card_shijianzhi);
		cardNumber.setText("卡号：" + card.get("g_card_sn"));
		cardAmount.setText("余额：" + card.get("g_card_predeposit") + " 元");
		cardDeadline.setText(card.get("g_end_time") + " 到期");

		return view;
	}

	protected void loadCards() {

		progressDialog.show();
		// The query ends with lockParam and then curPage, so with the defaults it ends in
		// &lock=0&curpage=1.
		String url = "https://www.mall.example/mobile/index.php?act=member_gift_card&op=gift_card_list&key="
				+ app.getLoginKey() + lockParam + "&curpage=" + curPage;
		HttpHelper.request(url, new GiftCardResponseListener(this));
	}

	/**
	 * 增加礼品卡
	 * 
	 * @param view
	 */
	public void addNewCard(View view) {
		// 跳转到充值页面充值
		Intent intent = new Intent(this, RechargeActivity.class);
		// 标记从绑定礼品卡进入
		intent.putExtra("fromwhere", "bind");
		startActivity(intent);
	}

	public void goBackg(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_card);
		// 添加Activity到堆栈
		AppManager.getInstance().addActivity(this);
		app = (MyApp) getApplication();

		// 检测网络
		NetworkChecker networkChecker = new NetworkChecker(this);
		// Without a network the method returns here, leaving bindButton, cardList, moreView and
		// progressDialog unset and loading nothing.
		if (!networkChecker.isNetworkAvailable()) {
			return;
		}

		// 绑定礼品卡侦听器
		bindButton = (TextView) findViewById(R.id.bindgiftcard);
		bindButton.setOnClickListener(new GiftCardRechargeClickListener(this));
		// 礼品卡列表容器
		cardList = (LinearLayout) findViewById(R.id.giftcardlist);
		// moreview 加载礼品卡
		moreView = getLayoutInflater().inflate(R.layout.yongjin_test_more, null);
		((TextView) moreView.findViewById(R.id.yongjin_jiazai_more))
				.setOnClickListener(new GiftCardMoreClickListener(this));
		// no_data_return
		noDataView = findViewById(R.id.gift_card_no_data_return);

		// 进度框
		progressDialog = LoadingDialogActivity.createLoadingDialog(this,
				"正在加载中...");
		progressDialog.show();

		// 开始加载礼品卡
		lockParam = "&lock=0";
		// The filter and page are reset before the first request, so the list starts at page 1
		// with lock=0.
		curPage = 1;
		loadCards();
	}

	@Override
	protected void onDestroy() {
		// The null check covers an early return in onCreate and the case where another instance
		// has already cleared the shared dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	// 覆写生命周期方法
	@Override
	protected void onPause() {
		super.onPause();
		// 离开界面时重置过滤参数和当前页
		lockParam = "&lock=0";
		// Only the query state is reset here and nothing is reloaded, so the next loadCards call
		// starts again at page 1 with lock=0.
		curPage = 1;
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
