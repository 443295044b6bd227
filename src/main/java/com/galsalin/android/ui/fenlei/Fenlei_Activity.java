/*
 * Hosts a goods list with four sort and filter tabs, each backed by a fragment in one shared
 * container; a fragment is created on its tab's first selection and after that is only shown or
 * hidden. onCreate reads the category, type, keyword and store values from the launching Intent,
 * wires the title bar and tab views, gets the fragment manager and opens the first tab. selectTab
 * needs both the views and the manager set before it runs. The price tab keeps a sort state that
 * alternates between two values across clicks, and a title button opens or dismisses a half-width
 * popup menu.
 */
package com.galsalin.android.ui.fenlei;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.ui.search.SearchActivity;

@SuppressLint("ResourceAsColor")
public class Fenlei_Activity extends FragmentActivity implements View.OnClickListener {
	MyApp app;
	/**
	 * Set in onCreate after initViews; selectTab starts a transaction on it, so no tab can be
	 * selected before that assignment.
	 */
	private FragmentManager fragmentManager;
	private View backButton, searchButton, moreButton;
	private View comprehensiveLayout, priceLayout, salesLayout, filterLayout;
	private TextView comprehensiveText, priceText, salesText, filterText;
	private TextView comprehensiveLine, priceLine, salesLine, filterLine;
	private ComprehensiveFragment comprehensiveFragment;// 综合排序
	private GoodsListFragment priceFragment;// 价格排序
	private GoodsListFragment2 salesFragment;// 销量优先
	private FilterFragment filterFragment;// 筛选goods
	private String categoryId, gcType,keyword, order,storeId;// 分类ID，order
	/**
	 * Null until the first press of the more button builds it; showMorePopup uses null to choose
	 * between building and dismissing.
	 */
	PopupWindow popupWindow;
	String priceSortState="1";// 价格排序状态，每次点击在"1"和"2"之间切换

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。0表示综合，1表示销量，2表示价格，3表示筛选
	 */
	private void selectTab(int index) {
		// 先重置所有tab的颜色
		resetTabColors();
		// The hides and the one add or show below are batched into this transaction and applied by
		// the commit at the end.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		// Only 0, 1 and 2 have their own cases; any other index, including 3 and negatives, falls
		// through to the filter tab.
		switch (index) {
		case 0:
			// 选中综合排序布局
			comprehensiveText.setTextColor(Color.RED);
			comprehensiveLine.setBackgroundColor(Color.RED);
			if (comprehensiveFragment == null) {
				// 如果comprehensiveFragment为空，则创建一个并添加到界面上

				comprehensiveFragment = new ComprehensiveFragment();
				// Arguments are attached before the add so the new fragment has the Intent values
				// when it is created; an absent extra is stored as null.
				Bundle b=new Bundle();
				b.putString("gc_id", categoryId);
				b.putString("gc_type", gcType);
				b.putString("keyword", keyword);
				b.putString("store_id", storeId);
				comprehensiveFragment.setArguments(b);
				transaction.add(R.id.fl_frame_content, comprehensiveFragment);
			} else {
				// 如果comprehensiveFragment不为空，则直接将它显示出来
				transaction.show(comprehensiveFragment);				
			}
			break;
		case 1:
			// 选中销量优先布局
			salesText.setTextColor(Color.RED);
			salesLine.setBackgroundColor(Color.RED);
			if (salesFragment == null) {
				// 如果salesFragment为空，则创建一个并添加到界面上

				salesFragment = new GoodsListFragment2();
				Bundle b=new Bundle();
				b.putString("gc_id", categoryId);
				b.putString("gc_type", gcType);
				b.putString("keyword", keyword);
				b.putString("store_id", storeId);
				salesFragment.setArguments(b);
				transaction.add(R.id.fl_frame_content, salesFragment);
			} else {
				// 如果salesFragment不为空，则直接将它显示出来
				transaction.show(salesFragment);
			}
			break;
		case 2:
			// 选中价格排序布局
			priceText.setTextColor(Color.RED);
			priceLine.setBackgroundColor(Color.RED);
			if (priceFragment == null) {
				// 如果priceFragment为空，则创建一个并添加到界面上
				priceSortState="1";
				priceFragment = new GoodsListFragment();
				Bundle b=new Bundle();
				b.putString("gc_id", categoryId);
				b.putString("gc_type", gcType);
				b.putString("keyword", keyword);
				b.putString("store_id", storeId);
				priceFragment.setArguments(b);
				transaction.add(R.id.fl_frame_content, priceFragment);
			} else {
				// 如果priceFragment不为空，则直接将它显示出来
				transaction.show(priceFragment);
				// Called directly on the existing fragment, outside the transaction, with the
				// state chosen by the previous click's toggle.
				priceFragment.reloadWithOrder(priceSortState);
			}
			
			// Trace: first price click creates the fragment, resets the state to "1" and flips it
			// to "2"; the second click reloads with "2" and flips to "1"; the third reloads with
			// "1". The first load relies on the fragment's own arguments, not on this state.
			if(priceSortState.equals("1")){
				priceSortState="2";
			}else{
				priceSortState="1";
			}
			break;
		default:
			// 选中筛选布局
			filterText.setTextColor(Color.RED);
			filterLine.setBackgroundColor(Color.RED);
			if (filterFragment == null) {
				// 如果filterFragment为空，则创建一个并添加到界面上

				filterFragment = new FilterFragment();
				Bundle b=new Bundle();
				b.putString("gc_id", categoryId);
				b.putString("gc_type", gcType);
				b.putString("keyword", keyword);
				b.putString("store_id", storeId);
				filterFragment.setArguments(b);
				transaction.add(R.id.fl_frame_content, filterFragment);
			} else {
				// 如果filterFragment不为空，则直接将它显示出来
				transaction.show(filterFragment);
			}
			break;
		}
		transaction.commit();
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Fragments that are still null were never added, so they are skipped; hiding every
		// created one leaves only the fragment the caller adds or shows visible.
		if (comprehensiveFragment != null) {
			transaction.hide(comprehensiveFragment);
		}
		if (salesFragment != null) {
			transaction.hide(salesFragment);
		}
		if (priceFragment != null) {
			transaction.hide(priceFragment);
		}
		if (filterFragment != null) {
			transaction.hide(filterFragment);
		}
	}

	/**
	 * Dismisses the popup if one has been created; otherwise builds it and shows it below the
	 * given anchor.
	 */
	private void showMorePopup(View anchor) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			initPopuptWindow(anchor);
		}
	}

	/**
	 * Reads the Intent extras before any tab is selected, because selectTab copies them into
	 * fragment arguments; any missing extra stays null.
	 */
	private void initViews() {
		categoryId = getIntent().getStringExtra("gc_id");
		gcType = getIntent().getStringExtra("gc_type");
		order = getIntent().getStringExtra("order");
		keyword = getIntent().getStringExtra("keyword");
		storeId = getIntent().getStringExtra("store_id");
		searchButton = findViewById(R.id.fl_title_valus);
		moreButton = findViewById(R.id.fl_title_more);
		backButton = findViewById(R.id.fl_title_back);
		comprehensiveLayout = findViewById(R.id.fl_layout_zonghe_paixu);
		salesLayout = findViewById(R.id.fl_layout_xiaoliang_youxian);
		priceLayout = findViewById(R.id.fl_layout_jiage_paixu);
		filterLayout = findViewById(R.id.fl_layout_shaixuan_goods);
		comprehensiveText = (TextView) findViewById(R.id.fl_text_zonghe_paixu);
		salesText = (TextView) findViewById(R.id.fl_text_xiaoliang_youxian);
		priceText = (TextView) findViewById(R.id.fl_text_jiage_paixu);
		filterText = (TextView) findViewById(R.id.fl_text_shaixuan_goods);
		comprehensiveLine = (TextView) findViewById(R.id.fl_xian_1);
		salesLine = (TextView) findViewById(R.id.fl_xian_2);
		priceLine = (TextView) findViewById(R.id.fl_xian_3);
		filterLine = (TextView) findViewById(R.id.fl_xian_4);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		comprehensiveLayout.setOnClickListener(this);
		salesLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
	}

	private void resetTabColors() {
		// Sets every tab back to black text and a white underline, so selectTab only has to color
		// the chosen tab red.
		comprehensiveText.setTextColor(Color.parseColor("#000000"));
		comprehensiveLine.setBackgroundColor(Color.parseColor("#ffffff"));
		salesText.setTextColor(Color.parseColor("#000000"));
		salesLine.setBackgroundColor(Color.parseColor("#ffffff"));
		priceText.setTextColor(Color.parseColor("#000000"));
		priceLine.setBackgroundColor(Color.parseColor("#ffffff"));
		filterText.setTextColor(Color.parseColor("#000000"));
		filterLine.setBackgroundColor(Color.parseColor("#ffffff"));
	}

	public void selectDefaultTab() {
		selectTab(0);
		// selectTab(0) makes comprehensiveFragment non-null before this call, whether it was just
		// created or already existed.
		comprehensiveFragment.applyFilter();
	}

	public void initPopuptWindow(View anchor) {

		View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_goods_lbmore, null, false);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Half the display width in pixels, e.g. 540 on a 1080-pixel-wide screen; the height wraps
		// the content.
		int cartPopWindowWidthSize = dm.widthPixels / 2;

		// The last argument makes the window focusable; showAsDropDown places it directly below
		// the anchor.
		popupWindow = new PopupWindow(popupWindow_view, cartPopWindowWidthSize,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.showAsDropDown(anchor);
		popupWindow_view.setOnTouchListener(new DismissPopupOnTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));

		// The content view is made focusable, including in touch mode, so the key listener
		// attached next can receive key events.
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);
       popupWindow_view.setOnKeyListener(new BackKeyDismissListener(this));

		// 跳转
		View sc = popupWindow_view.findViewById(R.id.lblayou_more_cart);
		sc.setOnClickListener(new CartClickListener2(this));
		View ssc = popupWindow_view.findViewById(R.id.lblayou_more_liulan);
		ssc.setOnClickListener(new FootprintClickListener(this));
		View gg = popupWindow_view.findViewById(R.id.lblayou_more_xiaoxi);
		gg.setOnClickListener(new MessageClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Title bar ids close the screen, open search or toggle the popup; each tab layout maps to
		// its selectTab index.
		switch (v.getId()) {
		case R.id.fl_title_back:
			finish();
			break;
		case R.id.fl_title_valus:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		case R.id.fl_title_more:
			showMorePopup(moreButton);
			break;
		case R.id.fl_layout_zonghe_paixu:
			selectTab(0);
			break;
		case R.id.fl_layout_xiaoliang_youxian:
			selectTab(1);
			break;
		case R.id.fl_layout_jiage_paixu:
			selectTab(2);
			break;
		case R.id.fl_layout_shaixuan_goods:
			selectTab(3);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenlei);
		app=(MyApp)getApplication();
		initViews();
		// Must be set before selectTab(0) below, which begins a transaction on it; initViews runs
		// first so the tab views and Intent values already exist.
		fragmentManager = getSupportFragmentManager();
		selectTab(0);
	}
}
