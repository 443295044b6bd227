/*
 * Shows the member's red packets in a MyListView with three filter tabs and a sliding underline.
 * onCreate checks the network, adds a list footer with a load-more listener, and sizes the
 * underline to a third of the screen. It then shows the loading dialog, wires one listener per
 * tab, moves the line to the first tab and calls loadCards. loadCards requests the page given by
 * filterParam and curPage through HttpHelper, with a response listener bound to this activity. The
 * dialog and handler are static and shared by all instances.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyListView;

/**
 * 红包Activity
 * 
 */
public class HongBao_List_Activity extends Activity {
	// 获取程序对象
	private MyApp app;
	// 红包列表
	protected MyListView listView;
	// 所有红包
	List<HashMap<String, String>> cards;
	static Dialog progressDialog;
	protected HongBaoListAdapter adapter;

	// 红包状态标签下划线
	private ImageView tabLine;
	/** 红包状态标签 */
	TextView unusedTab;
	TextView usedTab;
	TextView expiredTab;

	/** 屏幕宽度 */
	private int screenWidth;
	// 处理红包列表的Handler
	static Handler handler = new HongBaoListDialogHandler();
	// 当前页
	int curPage = 1;
	// 是否有更多的数据可供显示，默认无
	protected boolean hasMore;
	// 展示更多的View
	View footerView;
	View emptyView;
	View noDataView;
	// 当前请求红包过滤条件
	String filterParam = "&used=1";

	/**
	 * 返回给定资源对应的Bitmap对象
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static Bitmap decodeRawBitmap(Context context, int id) {
		// 手工设置图片的解码参数，开发者可以根据自己需求设置
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 设置色彩模式
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// 设置图片是否可以被回收
		options.inPurgeable = true;
		// 设置图片是否现实共享
		options.inInputShareable = true;
		// 获取资源流
		InputStream is = context.getResources().openRawResource(id);
		// 从流中创建Bitmap对象
		Bitmap bitmap;
		// Decodes with RGB_565, two bytes per pixel. decodeStream returns null when the data
		// cannot be decoded, and that null is returned as is.
		try {
			bitmap = BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				// The stream is closed even when decoding throws; a failure to close is ignored.
				is.close();
			} catch (IOException e) {
			}
		}
		return bitmap;
	}

	/**
	 * 移动红包状态标签
	 */
	final void moveTabLine(int position) {
		// Shifts the line by whole thirds, dividing before multiplying. On a 1080-pixel screen,
		// positions 0, 1 and 2 give margins 0, 360 and 720; 1081 gives the same, since 1081 / 3 is
		// 360. Depends on setupTabLine having set screenWidth, which is otherwise 0.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLine
				.getLayoutParams();

		layoutParams.leftMargin = screenWidth / 3 * position;

		// Setting the params again is what makes the new margin take effect in layout.
		tabLine.setLayoutParams(layoutParams);
	}

	/**
	 * 设置红包状态标签
	 */
	private void setupTabLine() {
		// 获得手机分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		screenWidth = dm.widthPixels;
		// 设置标签的位置
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLine
				.getLayoutParams();
		
		// This initial margin of one third is replaced by the moveTabLine(0) call in onCreate.
		layoutParams.leftMargin = screenWidth / 3;
		layoutParams.width = screenWidth / 3;
		tabLine.setLayoutParams(layoutParams);
	}

	protected void loadCards() {
		progressDialog.show();
		// The query carries filterParam, which is "&used=1" unless a tab listener changes it,
		// followed by curPage.
		String url = "http://www.mall.example/mobile/index.php?act=member_packet&key="
				+ app.getLoginKey()
				+ filterParam + "&curpage=" + curPage;
		HttpHelper.request(url, new HongBaoListResponseListener(this));
	}

	public void hgoBack(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hongbao_list);

		// 检测网络
		NetworkChecker networkChecker = new NetworkChecker(this);
		// Without a network nothing below runs, so the list, tabs and dialog stay unset.
		if (!networkChecker.isNetworkAvailable()) {
			return;
		}

		app = (MyApp) getApplication();
		// 红包列表容器
		listView = (MyListView) findViewById(R.id.hongbao_list);
		// moreview 加载数据
		footerView = getLayoutInflater().inflate(R.layout.yongjin_test_more,
				null);
		tabLine = (ImageView) findViewById(R.id.order_tab_line_iv);
		// tabLine must be found first, because setupTabLine reads its layout params.
		setupTabLine();
		(listView).addFooterView(footerView);
		((TextView) footerView.findViewById(R.id.yongjin_jiazai_more))
				.setOnClickListener(new HongBaoListMoreClickListener(this));

		// 可用红包，已用红包，过期红包
		unusedTab = (TextView) findViewById(R.id.hongbao_weiyong);
		usedTab = (TextView) findViewById(R.id.hongbao_yiyong);
		expiredTab = (TextView) findViewById(R.id.hongbao_guoqi);

		// no_data_return
		noDataView = findViewById(R.id.hongbao_no_data_return);

		// 进度框
		progressDialog = LoadingDialogActivity.createLoadingDialog(this,
				"正在加载中...");
		progressDialog.show();

		// 注册可用红包侦听器
		unusedTab.setOnClickListener(new HongBaoListFilterAllClickListener(
				this));

		// 注册已用红包侦听器
		usedTab.setOnClickListener(new HongBaoListFilterUsedClickListener(this));

		// 注册过期红包侦听器
		expiredTab
				.setOnClickListener(new HongBaoListFilterExpiredClickListener(
						this));

		// 移动标签
		moveTabLine(0);

		// 开始加载红包
		loadCards();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shared dialog is closed and set to null, so no later call finds a dialog tied to
		// this destroyed window.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
