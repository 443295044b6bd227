/*
 * Loads the member's profile and the points-exchange voucher list. onCreate, only when a network
 * is available, finds the views, shows a loading dialog, creates the handler and then calls run()
 * directly on the UI thread rather than on a new thread. run sends two posts through HttpHelper
 * with the same login-key parameters, each with a callback that receives this activity.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyListView;
import net.galsalin.android.ui.type.AppManager;

public class ExchangeActivity extends Activity implements Runnable {
	MyListView pointsListView;
	TextView nameText, levelText, pointsText, balanceText;
	ImageView avatarImage;
	MyApp app;
	VoucherAdapter2 listAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange);
		// 添加Activity到堆栈
		AppManager.getInstance().addActivity(this);
		NetworkChecker networkChecker = new NetworkChecker(this);
		if (networkChecker.isNetworkAvailable()) {
			((RelativeLayout) findViewById(R.id.yanse_41))
					.setBackgroundColor(getResources().getColor(R.color.red));
			pointsListView = (MyListView) findViewById(R.id.exchangelist);
			app = (MyApp)this.getApplication();
			nameText =(TextView)this.findViewById(R.id.exchangename);
			levelText =(TextView)this.findViewById(R.id.huiyuandengji);
			pointsText =(TextView)this.findViewById(R.id.exchangejifen);
			balanceText =(TextView)this.findViewById(R.id.exchangeyue);
			avatarImage =(ImageView)this.findViewById(R.id.exchangeimage);
			// loadingDialog and uiHandler are assigned before run(), so both already exist when
			// the two callbacks are given this activity.
			loadingDialog = ProgressDialog.show(this, "提示",
					"数据正在努力的加载中！~~");
			loadingDialog.show();
			uiHandler = new ExchangeHandler(this);
			// 加载信息
			run();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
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

	ProgressDialog loadingDialog;
	Handler uiHandler;
	List<HashMap<String, String>> dataList;

	/**
	 * The one params map, holding only the login key, serves both requests; the member request is
	 * sent first, but nothing here waits for its reply before sending the voucher request.
	 */
	@Override
	public void run() {
		// 取用户基本信息
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", this.app.getLoginKey());
		String url = "http://www.shop.example/mobile/index.php?act=member_index";
		HttpHelper.post(url, params, new ExchangeInfoCallback(this));
		// 取兑换券信息
		String pointprodUrl = "http://www.shop.example/mobile/index.php?act=member_pointprod";
		url = pointprodUrl;
		Log.e("exchange url", pointprodUrl);
		HttpHelper.post(url, params, new VoucherListCallback(this));
	}
}
