/*
 * Hosts five home tabs as fragments in a swipeable pager, with a row of tab titles and a cursor
 * image under them. onCreate runs initViews, which loads the two title colours, then sets up the
 * cursor, then the tabs, then the pager. The colours must be loaded before initTabs uses them. Tab
 * clicks and page changes are handled by TabColorClickListener and TabPageChangeListener, which
 * receive this activity. The back key is captured so that a second press is needed before the
 * process exits.
 */
package com.dramevo.Fragment;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dramevo.Constant.CustomViewPagers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;

public class HomeNewsActivity extends FragmentActivity implements
		OnClickListener {
	int selectedColor;
	int normalColor;
	CustomViewPagers viewPager; 
	private List<Fragment> fragments; 
	ImageView cursor;
	/**
	 * Static, so the pending-exit state outlives a single instance; exitApp schedules a
	 * ResetFlagTask for this activity 2000 ms after the first press.
	 */
	static Boolean exitPressed = false;
	int cursorWidth;
	/**
	 * Static so that the helper classes can reach them; onDestroy sets them back to null so the
	 * views are not held after the activity is gone.
	 */
	static TextView tabHome, tabPhone, tabComputer, tabOffice, tabMother;
	int cursorOffset = 0;
	int currentIndex = 0;
	/**
	 * Page indexes, in the same order as the fragments added in initViewPager.
	 */
	private final int PAGE_HOME = 0;
	private final int PAGE_PHONE = 1;
	private final int PAGE_COMPUTER = 2;
	private final int PAGE_OFFICE = 3;
	private final int PAGE_MOTHER = 4;
	private FrameLayout searchLayout;
	private ImageView categoryButton, notifyButton;
	MyApp app;

	/**
	 * Posts the update with zero delay, so it runs on a later pass of the calling thread's looper;
	 * that thread must have a looper.
	 */
	static void setTextDelayed(TextView tv, String text) {
		Handler delayHandler = new Handler();
		delayHandler.postDelayed(new SetTextRunnable(tv, text), 0);
	}

	private void initViews() {
		selectedColor = getResources().getColor(R.color.tab_title_pressed_color);
		normalColor = getResources().getColor(R.color.tab_title_normal_color);
		initCursor();
		initTabs();
		initViewPager();
	}

	private void initViewPager() {
		viewPager = (CustomViewPagers) findViewById(R.id.vPager);
		viewPager.setChildId(R.id.homeacpage);
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
		fragments = new ArrayList<Fragment>();
		fragments.add(HomeFragment.newInstance(PAGE_HOME));
		fragments.add(HomeFragment2.newInstance(PAGE_PHONE));
		fragments.add(HomeFragment3.newInstance(PAGE_COMPUTER));
		fragments.add(IndexFragment.newInstance(PAGE_OFFICE));
		fragments.add(BabyHomeFragment.newInstance(PAGE_MOTHER));
		viewPager.setAdapter(new FragmentListPagerAdapter(this, getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	private void initTabs() {
		tabHome = (TextView) findViewById(R.id.tab_1);
		tabPhone = (TextView) findViewById(R.id.tab_2);
		tabComputer = (TextView) findViewById(R.id.tab_3);
		tabOffice = (TextView) findViewById(R.id.tab_4);
		tabMother = (TextView) findViewById(R.id.tab_5);
		
		tabHome.setTextColor(selectedColor);
		tabPhone.setTextColor(normalColor);
		tabComputer.setTextColor(normalColor);
		tabOffice.setTextColor(normalColor);
		tabMother.setTextColor(normalColor);
		tabHome.setText("首页");
		tabPhone.setText("手机");
		tabComputer.setText("电脑");
		tabOffice.setText("办公");
		tabMother.setText("母婴");
		tabHome.setOnClickListener(new TabColorClickListener(this, PAGE_HOME));
		tabPhone.setOnClickListener(new TabColorClickListener(this, PAGE_PHONE));
		tabComputer.setOnClickListener(new TabColorClickListener(this, PAGE_COMPUTER));
		tabOffice.setOnClickListener(new TabColorClickListener(this, PAGE_OFFICE));
		tabMother.setOnClickListener(new TabColorClickListener(this, PAGE_MOTHER));
		
		categoryButton = (ImageView) findViewById(R.id.homeac_fenlei);
		categoryButton.setOnClickListener(new TabSelectClickListener(this));
		
		notifyButton = (ImageView) findViewById(R.id.homeac_tongzhi);
		notifyButton.setOnClickListener(new MsgClickListener(this));
		
		searchLayout = (FrameLayout) findViewById(R.id.homeac_searchlayout);
		searchLayout.setOnClickListener(new SearchClickListener(this));
	}

	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.tab_selected_pressed_holo).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each tab takes a fifth of the screen width, and the cursor starts at that fifth minus
		// its own width. For example, a screen 1080 px wide with a 100 px cursor gives 216 - 100 =
		// 116 px.
		cursorOffset = dm.widthPixels / 5 - cursorWidth;
		Matrix matrix = new Matrix();

		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}

	// 两秒内再按一次返回键才退出
	private void exitApp() {
		if (exitPressed == false) {
			exitPressed = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// A new Timer, with its own thread, is created on each first press.
			new Timer().schedule(new ResetFlagTask(this), 2000);
		} else {
			this.finish();
			// On the second press the activity is finished and the process is ended outright.
			System.exit(0);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.answer_detail);
		app = (MyApp) this.getApplication();
        initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitApp();
			// Returning true stops the default back behaviour, so a single press never closes the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onDestroy() {
		tabHome = null;
		tabPhone = null;
		tabComputer = null;
		tabOffice = null;
		tabMother = null;
		super.onDestroy();
	}
}
