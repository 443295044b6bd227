/*
 * Shows a two-tab order screen made of a ViewPager holding two order fragments, two header tabs,
 * and a cursor image that slides under the selected tab. onCreate sets the layout and the back
 * button, then initView measures the cursor, wires the tabs and builds the pager. A tab click
 * recolours the headers and switches the pager page. Any page change, by swipe or by click,
 * animates the cursor and recolours the headers. The cursor fields offset, bmpW and currIndex are
 * shared between the setup code and the page-change listener.
 */
package net.galsalin.android.mifinance.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevo.Constant.CustomViewPagers;

import java.util.ArrayList;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.mifinance.ui.fragment.PerAllOrderFragment;
import net.galsalin.android.mifinance.ui.fragment.PerAllOrder_Ing_Fragment;

/**
 * @description 订单页面
 */
public class PreminingActivity extends FragmentActivity implements View.OnClickListener{
	// 成员变量
	private static final int pageSize = 2;
	// viewpager中Fragment数组
	private List<Fragment> fragments;
	// viewpager中Fragment的index
	private final int FIRST_FRAGMENT = 0;
	/**
	 * Both indexes are final with constant initializers, so they can serve as case labels in the
	 * switches below. They must match the order in which fragments are added to the pager.
	 */
	private final int SECOND_FRAGMENT = 1;
	
	// 自定义view组件
	CustomViewPagers viewPager;
	
	// 线条图片
	ImageView imageView;
	/**
	 * Left position of the cursor image under the first tab, computed in InitImageView.
	 */
	int offset = 0;
	int bmpW;//图片宽度
	/**
	 * Index of the page the cursor currently sits under; the page-change listener animates from
	 * this value and then updates it.
	 */
	int currIndex = 0;
	// 所有订单
	TextView ALL_ORDER;
	TextView ALL_ORDER_ING ;
	
	// 设置颜色
	int selectedColor;
	int unSelectedColor;
	
	// 自定义代码块
	// onCreate start
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_premining);
		// 初始化事件
		findViewById(R.id.ll_Back).setOnClickListener(this);
		// 初始化控件
		initView();
	}
	// onCreate end
	
	// 自定义方法
	/*
	* Method Name: initView
	* Description: 初始化控件
	*/
	private void initView()
	{	
		// Colours are read first because InitTextView applies them immediately.
		selectedColor = getResources().getColor(R.color.tab_title_pressed_color);
		unSelectedColor = getResources().getColor(R.color.tab_title_normal_color);
		// 移动线条
		InitImageView();
		// 设置头部按钮
		InitTextView();	
		// 设置viewPager
		InitViewPager();
	}
	/*
	* Method Name: InitImageView
	* Description: 初始化头部滑动图片
	*/
	private void InitImageView()
	{
		imageView = (ImageView)findViewById(R.id.cursor);
		// The cursor width is taken from the decoded bitmap of the selected-tab drawable.
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.tab_selected_pressed_holo).getWidth();
		DisplayMetrics dm = new DisplayMetrics();    
	    getWindowManager().getDefaultDisplay().getMetrics(dm);  
	    int screenW = dm.widthPixels;//获取分辨率宽度
        // Places the cursor so that its right edge meets the screen centre. For example, a
        // 1080-pixel screen and a 200-pixel bitmap give offset 340, so the image spans pixels 340
        // to 540.
        offset = (screenW / 2 - bmpW);//计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        imageView.setImageMatrix(matrix);//设置动画初始位置
	}
	/*
	* Method Name: InitTextView
	* Description: 初始化头部布局按钮
	*/
	private void InitTextView()
	{
		ALL_ORDER = (TextView)findViewById(R.id.tab_1);
		ALL_ORDER_ING = (TextView)findViewById(R.id.tab_2);
		ALL_ORDER.setTextColor(selectedColor);
		ALL_ORDER_ING.setTextColor(unSelectedColor);
		ALL_ORDER.setOnClickListener(new MyOnClickListener(0));
		ALL_ORDER_ING.setOnClickListener(new MyOnClickListener(1));
	}
	/*
	* Method Name: InitViewPager
	* Description: 初始化viewpager
	*/
	private void InitViewPager()
	{
		viewPager = (CustomViewPagers)findViewById(R.id.vPager);
		// CustomViewPager设置滑动屏蔽，设置需要滑动屏蔽的子窗口id
		viewPager.setChildId(R.id.homeacpage);
		// 缓存页面
		viewPager.setOffscreenPageLimit(1);
		fragments = new ArrayList<Fragment>();
		// PerAllOrderFragment becomes page 0 and PerAllOrder_Ing_Fragment page 1, matching
		// FIRST_FRAGMENT, SECOND_FRAGMENT and the indexes given to the tab listeners.
		fragments.add(PerAllOrderFragment.newInstance(0));
		fragments.add(PerAllOrder_Ing_Fragment.newInstance(1));
		viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	// 自定义内部类
	// MyOnPageChangeListener start
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		/**
		 * Fixed when the listener is created. Since offset + bmpW equals half the screen width,
		 * this is the distance between the two tab positions, e.g. 540 pixels on a 1080-pixel
		 * screen.
		 */
		int one = offset + bmpW;// 页卡1 -> 页卡2 偏移量
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2){}
		@Override
		public void onPageSelected(int arg0) 
		{			
			// Moves the cursor relative to its matrix start, from the old page's slot to the new
			// one, e.g. from 0 to 540 when going from page 0 to page 1. currIndex is updated only
			// afterwards, so the start point uses the previous page.
			Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
            currIndex = arg0;  
            animation.setFillAfter(true);// True:图片停在动画结束位置  
            animation.setDuration(300);  
            imageView.startAnimation(animation);			
			// Recolouring here keeps the headers in step when the user swipes instead of tapping.
			switch(arg0)
			{
				case FIRST_FRAGMENT:
					ALL_ORDER.setTextColor(selectedColor);
					ALL_ORDER_ING.setTextColor(unSelectedColor);
					break;
				case SECOND_FRAGMENT:
					ALL_ORDER_ING.setTextColor(selectedColor);
					ALL_ORDER.setTextColor(unSelectedColor);
					break;
				default:
					break;
			}
		}
		@Override
		public void onPageScrollStateChanged(int arg0){}
	}
	// MyOnPageChangeListener end
	
	// myPagerAdapter start
	class myPagerAdapter extends FragmentPagerAdapter
	{
		private List<Fragment> fragmentList;
		public myPagerAdapter(FragmentManager fm, List fragmentList)
		{
			super(fm);
			this.fragmentList = fragmentList;
		}
		@Override
		public Fragment getItem(int arg0)
		{
			// A null or empty list yields no fragment; getCount then reports 0, so the pager asks
			// for no items.
			if(fragmentList == null || fragmentList.size() == 0)
				return null;
			else
				return fragmentList.get(arg0);
		}
		@Override
		public CharSequence getPageTitle(int position)
		{
			return null;
		}
		@Override
		public int getCount()
		{
			return fragmentList == null ? 0 : fragmentList.size();
		}
	}
	// myPagerAdapter end
		
	// 头部按钮点击
	// MyOnClickListener start
	class MyOnClickListener implements View.OnClickListener
	{
		private int index = 0;
		public MyOnClickListener(int i)
		{
			super();
			index = i;
		}
		@Override
		public void onClick(View v)
		{			
			// The headers are recoloured at once. If the page actually changes, setCurrentItem
			// then triggers onPageSelected, which animates the cursor and repeats the recolour.
			switch(index)
			{
				case FIRST_FRAGMENT:
					ALL_ORDER.setTextColor(selectedColor);
					ALL_ORDER_ING.setTextColor(unSelectedColor);
					break;
				case SECOND_FRAGMENT:
					ALL_ORDER_ING.setTextColor(selectedColor);
					ALL_ORDER.setTextColor(unSelectedColor);
					break;
			}
			viewPager.setCurrentItem(index);
		}
	}
	// MyOnClickListener end
	
	// onClick start
	@Override
	public void onClick(View v)
	{
		// Only the back area is handled here; tab clicks go to the MyOnClickListener instances.
		switch(v.getId())
		{
			case R.id.ll_Back:
				finish();
				break;
		}
	}
	// onClick end
}
