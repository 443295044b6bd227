/*
 * onCreate builds the home screen: it wires the search, message, check-in and recharge buttons,
 * sizes the tab underline from the screen width, attaches the channel pager, and then starts the
 * advert request. setupBanner turns a list of adverts into image pages for the banner pager and
 * restarts a timer that fires every five seconds; onDestroy cancels that timer. The five tab
 * TextViews are shared with resetTabColors, which turns them all black before the current one is
 * set red.
 */
package net.galsalin.android.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.talranor.android.R;
import net.galsalin.android.common.DisplayUtils;
import net.galsalin.android.model.AdvertList;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.LoadingDialog;
import net.galsalin.android.ui.custom.VerticalScrollView;

/**
 * Home with a channel pager: the top ad banner, search, messages, check-in and recharge, and five
 * channel pages (home, phones, computers, food, department store) under a sliding tab line.
 */
public class NewHomeActivity extends FragmentActivity {
	LoadingDialog loadingDialog;
	Handler handler;
	View searchBarLayout;
	ViewPager bannerPager;
	List<View> adViews = new ArrayList<View>();
	private Timer bannerTimer;
	ViewPager viewPager;
	HomePagerAdapter pagerAdapter;
	View tabLine;
	TextView tabHome, tabPhone, tabComputer, tabFoods, tabDepartment;
	int touchSlop;
	int bannerWidth;

	void resetTabColors() {
		tabHome.setTextColor(0xff000000);
		tabPhone.setTextColor(0xff000000);
		tabComputer.setTextColor(0xff000000);
		tabFoods.setTextColor(0xff000000);
		tabDepartment.setTextColor(0xff000000);
	}

	void setupBanner(ArrayList<AdvertList> adverts) {
		// A fresh list on each call, so a second call replaces the banner pages instead of
		// appending to them.
		adViews = new ArrayList<View>();
		for (AdvertList advert : adverts) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(advert.getImage(), imageView);
			imageView.setOnClickListener(new AdvertClickListener3(this, advert));
			adViews.add(imageView);
		}
		bannerPager.setAdapter(new HomeViewPagerAdapter(this, adViews));
		// Cancelling the previous timer first keeps repeated calls from stacking several timers on
		// the same pager.
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
		// A daemon timer whose first run comes after 5000 ms and then every 5000 ms. Its task runs
		// on the timer's own thread, not the UI thread.
		bannerTimer = new Timer(true);
		bannerTimer.schedule(new NewHomeSlideTimerTask(this), 5000, 5000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newhome);
		loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading, "努力加载中...");
		// Created and then dismissed at once, so the field holds a dialog that is not on screen.
		loadingDialog.dismiss();
		handler = new NewHomeHandler(this);
		bannerWidth = DisplayUtils.getDisplayMetrics(this).widthPixels;

		searchBarLayout = findViewById(R.id.newhome_search_layout);
		// An alpha of 10 out of 255 leaves the search bar background nearly transparent.
		searchBarLayout.getBackground().setAlpha(10);
		((VerticalScrollView) findViewById(R.id.newhome_scroll)).setOnScrollListener(new NewHomeScrollListener(this));
		findViewById(R.id.newhome_search).setOnClickListener(new NewHomeSearchClickListener(this));
		findViewById(R.id.newhome_msg).setOnClickListener(new NewHomeMsgClickListener(this));
		findViewById(R.id.newhome_qiandao).setOnClickListener(new NewHomeQiandaoClickListener(this));
		findViewById(R.id.newhome_recharge).setOnClickListener(new NewHomeRechargeClickListener(this));
		bannerPager = (ViewPager) findViewById(R.id.newhome_banner);

		tabHome = (TextView) findViewById(R.id.newhome_tab_home);
		tabPhone = (TextView) findViewById(R.id.newhome_tab_phone);
		tabComputer = (TextView) findViewById(R.id.newhome_tab_computer);
		tabFoods = (TextView) findViewById(R.id.newhome_tab_foods);
		tabDepartment = (TextView) findViewById(R.id.newhome_tab_department);
		tabLine = findViewById(R.id.newhome_tab_line);
		LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
		// Underline width and left offset are both a seventh of the screen width. With 1080 px
		// that is 154 px each, after integer division.
		lineParams.width = bannerWidth / 7;
		lineParams.leftMargin = bannerWidth / 7;
		tabLine.setLayoutParams(lineParams);
		resetTabColors();
		tabHome.setTextColor(0xffff0000);

		viewPager = (ViewPager) findViewById(R.id.newhome_pager);
		pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), new ArrayList<Fragment>());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new NewHomePageChangeListener(this));

		handler.sendEmptyMessage(2);
		HttpHelper.requestData("http://www.shop.example/mobile/index.php?act=index", new NewHomeAdvertCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that comes before any adverts arrived, when setupBanner
		// never ran.
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
	}
}
