/*
 * Shows the member's vouchers for one filter and page at a time. usedQuery picks the filter and
 * curPage the page, and loadVouchers sends both with the login key through HttpHelper.get, handing
 * the reply to a callback given this activity. Each of the three tab labels has its own filter
 * listener, and a line under them is slid by moveTabLine to the chosen third of the screen.
 * createVoucherView builds one row from a map of voucher fields. onCreate measures the screen and
 * wires every view before the first load.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.type.AppManager;

/**
 * 我的代金券: the member's vouchers in three tabs (unused, used, expired), a page at a time.
 */
public class VoucherActivity extends Activity {

	private MyApp app;
	TextView unusedText;
	TextView usedText;
	TextView lockedText;
	private ImageView tabLine;
	private int screenWidth;
	LinearLayout listLayout;
	View footerView;
	View noDataView;
	ArrayList voucherList = new ArrayList();
	/**
	 * Appended to the URL as is, so it must begin with & to join the query.
	 */
	String usedQuery = "&used=1";
	int curPage = 1;
	boolean loading;
	static Dialog loadingDialog;
	static Handler handler = new VoucherProgressHandler();

	/**
	 * The line is sized to a third of the screen and offset by whole thirds. On a 1080 px screen,
	 * position 2 gives width 360 and left margin 720. Integer division drops the remainder, so a
	 * 1081 px screen still gives 360.
	 */
	final void moveTabLine(int position) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
		layoutParams.width = screenWidth / 3;
		layoutParams.leftMargin = screenWidth / 3 * position;
		tabLine.setLayoutParams(layoutParams);
	}

	void loadVouchers() {
		// The dialog is shown before the request goes out; onDestroy is the only place here that
		// dismisses it.
		loadingDialog.show();
		String url = "http://www.shop.example/mobile/index.php?act=member_voucher&op=voucher_list&key="
				+ app.getLoginKey() + usedQuery + "&curpage=" + curPage;
		HttpHelper.get(url, new VoucherListResponseCallback(this));
	}

	View createVoucherView(HashMap<String, String> voucher) {
		// Inflated with no parent. The row's button is hidden below, so rows only display the
		// voucher.
		View view = LayoutInflater.from(this).inflate(R.layout.listivew_voucher_item, null);
		((TextView) view.findViewById(R.id.voucher_title)).setText(voucher.get("voucher_title"));
		((TextView) view.findViewById(R.id.voucher_price)).setText(voucher.get("voucher_price"));
		((TextView) view.findViewById(R.id.voucher_start_date)).setText(voucher.get("voucher_start_date"));
		((TextView) view.findViewById(R.id.voucher_end_date)).setText(voucher.get("voucher_end_date"));
		((TextView) view.findViewById(R.id.lingqu_shijian)).setText("领取时间：" + voucher.get("voucher_active_date"));
		view.findViewById(R.id.voucher_button).setVisibility(View.GONE);
		return view;
	}

	public void goBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voucher_list);
		AppManager.getInstance().addActivity(this);
		app = (MyApp) getApplication();
		// The pixel width of the default display is read once, and moveTabLine depends on it.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		tabLine = (ImageView) findViewById(R.id.order_tab_line_iv);
		listLayout = (LinearLayout) findViewById(R.id.voucher_list_layout);
		noDataView = findViewById(R.id.voucher_no_data_return);
		unusedText = (TextView) findViewById(R.id.voucher_weiyong);
		usedText = (TextView) findViewById(R.id.voucher_yiyong);
		lockedText = (TextView) findViewById(R.id.voucher_guoqi);
		unusedText.setOnClickListener(new VoucherUnusedFilterListener(this));
		usedText.setOnClickListener(new VoucherUsedFilterListener(this));
		lockedText.setOnClickListener(new VoucherExpiredFilterListener(this));
		// The footer is inflated and its load-more button wired here, but it is not added to
		// listLayout in this method.
		footerView = getLayoutInflater().inflate(R.layout.yongjin_test_more, null);
		footerView.findViewById(R.id.yongjin_jiazai_more).setOnClickListener(new VoucherMoreClickListener(this));
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		// The first tab starts highlighted in red with the line at position 0.
		unusedText.setTextColor(Color.RED);
		moveTabLine(0);
		loadVouchers();
	}

	@Override
	protected void onDestroy() {
		// The static dialog is dismissed and cleared before the activity goes, so it does not
		// outlive its window.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
}
