/*
 * Builds the home screen. onCreateView picks a tile size from the screen height, inflates the
 * layout, keeps references to twelve goods tiles and the other views, then starts the home data
 * request through HttpHelper. bindHomeData takes a list of topic maps, reads the first three,
 * parses each topic's "goods_list" JSON and fills up to four tiles per topic with title, mark,
 * price and image, attaching a click listener that carries the goods id; the listener classes
 * shown call back into openGoodsDetail. The loadTop/Middle/BottomGoods methods store a category in
 * a field and start a background thread whose runnable is given this fragment, and downloadBitmap
 * is a blocking fetch meant for such threads. progressDialog is shared with ProgressHandler, which
 * shows or dismisses it by message code.
 */
package net.galsalin.android.ui.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;
import net.talranor.android.AppConstants;
import net.talranor.android.R;
import net.galsalin.android.network.HttpHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HomePageFragment类继承于Fragment
 * 首页Fragment
 */
public class HomePageFragment extends Fragment {
	//首页相关布局
	private ImageView pageImage1, pageImage2, pageImage3, pageImage4, pageImage5;
	/**
	 * Tiles are numbered 1 to 12 in display order: bindHomeData fills 1-4 from the first topic,
	 * 5-8 from the second and 9-12 from the third.
	 */
	private ImageView pageImage6, pageImage7, pageImage8, pageImage9, pageImage10;
	private ImageView pageImage11, pageImage12;
	/**
	 * advTitleN, advMarkN and salePriceN share their number with pageImageN, and bindHomeData
	 * fills all four from the same goods item.
	 */
	private TextView advTitle1, advTitle2, advTitle3, advTitle4, advTitle5, advTitle6;
	private TextView advTitle7, advTitle8, advTitle9, advTitle10, advTitle11, advTitle12;
	private TextView advMark1, advMark2, advMark3, advMark4, advMark5, advMark6;
	private TextView advMark7, advMark8, advMark9, advMark10, advMark11, advMark12;
	private TextView activityTitle1, activityTitle2;
	private TextView salePrice1,salePrice2,salePrice3,salePrice4,salePrice5,salePrice6,salePrice7,salePrice8;
	private TextView salePrice9, salePrice10, salePrice11, salePrice12;
	/**
	 * Holders whose backgrounds onCreateView makes partly see-through.
	 */
	LinearLayout frameLayout1,frameLayout2,frameLayout3,frameLayout4,frameLayout5;
	LinearLayout frameLayout6,frameLayout7,frameLayout8;

	//商城相关布局
	LinearLayout gallery;
	/**
	 * Both are set in onCreateView, so createGoodsImageView and bindHomeData must not run before
	 * it.
	 */
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;

	//中部广告位相关布局
	ImageView middleAdvImage1, middleAdvImage2, middleAdvImage3;
	//变量
	int screenWidth, screenHeight, itemWidth, itemHeight;
	View rootView;
	/**
	 * Each holds the argument of the matching load...Goods call, since the runnable started there
	 * is given only the fragment and has to read the category from here.
	 */
	String topCategory, middleCategory, bottomCategory;
	//首页数据列表
	List<HashMap<String, String>> homeItems = new ArrayList<>();
	/**
	 * Both lists start empty; bindHomeData works on its own parameter, which hides the homeItems
	 * field.
	 */
	List<HashMap<String, String>> homeItemsSecond = new ArrayList<>();
	int counter1 = 0, counter2 = 0, counter3 = 0, counter4 = 0, counter5 = 0, counter6 = 0;
	
	//界面刷新Handler与进度条Handler
	Handler refreshHandler = new ImageSizeHandler(this), progressHandler;
	//创建进度条对象
	ProgressDialog progressDialog;

	/**
	 * Only logs; all view and data setup happens in onCreateView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("HomePageFRG", "create");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

        //加载进度条
        progressDialog=ProgressDialog.show(getActivity(),"提示","数据正在努力的加载中！~~");
		// The dialog is dismissed at once, but the instance is kept so ProgressHandler can show it
		// again (message 2) and dismiss it (message 1); until this line runs the field is null.
		progressDialog.dismiss();
		//获取屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();  
		// Fills dm with the display size in pixels for the current orientation; only the height
		// drives the tile size below.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// Defaults that stay in force for heights no branch covers. Tracing the branches: 800
		// gives 160x150, 900 gives 200x190, 980 stays 210x200, 1080 gives 210x200, 1500 stays
		// 210x200, 1920 gives 310x300 and 2560 gives 310x300.
		itemWidth = 210;
		itemHeight = 200;

		// The ranges do not overlap, so at most one branch replaces the defaults and their order
		// does not matter.
		if (screenHeight<=800) {
			itemWidth = 160;
			itemHeight = 150;
		}
		if (screenHeight<=1920 && screenHeight>1700) {
        	itemWidth = 310;
    		itemHeight = 300;
		}
		if (screenHeight<=1280 && screenHeight>1000) {
			itemWidth = 210;
			itemHeight = 200;
		}
		if (screenHeight<=960 && screenHeight>800) {
			itemWidth = 200;
			itemHeight = 190;
		}
		if (screenHeight>1920) {
            itemWidth = 310;
    		itemHeight = 300;
		}

		//创建进度条Handler
        progressHandler = new ProgressHandler(this);
		
		//图片加载属性配置
		imageOptions = new DisplayImageOptions.Builder().
				showImageOnLoading(R.drawable.default_goods_image_240).
				showImageForEmptyUri(R.drawable.default_goods_image_240).
				showImageOnFail(R.drawable.default_goods_image_240).
				cacheInMemory(true).
				cacheOnDisk(true).
				build();	
		// Universal Image Loader's shared instance; it has to have been initialised with a
		// configuration before displayImage is used, and the options above are passed on each
		// call.
		imageLoader = ImageLoader.getInstance();

		// attachToRoot is false, so the container is not given this view here; the fragment
		// machinery adds the returned view itself.
		rootView = inflater.inflate(R.layout.homepage, container, false);
        //活动1，活动2布局
		activityTitle1 = (TextView)rootView.findViewById(R.id.homepage_activity1);
		activityTitle2 = (TextView)rootView.findViewById(R.id.homepage_activity2);
		//TextView相关背景透明处理
		frameLayout1 = (LinearLayout)rootView.findViewById(R.id.framelayout1);
		// Drawable alpha runs from 0 to 255, so 200 leaves each holder background about 78 percent
		// opaque over the image beneath it.
		frameLayout1.getBackground().setAlpha(200);
		frameLayout2 = (LinearLayout)rootView.findViewById(R.id.framelayout2);
		frameLayout2.getBackground().setAlpha(200);
		frameLayout3 = (LinearLayout)rootView.findViewById(R.id.framelayout3);
		frameLayout3.getBackground().setAlpha(200);
		frameLayout4 = (LinearLayout)rootView.findViewById(R.id.framelayout4);
		frameLayout4.getBackground().setAlpha(200);
		frameLayout5 = (LinearLayout)rootView.findViewById(R.id.framelayout5);
		frameLayout5.getBackground().setAlpha(200);
		frameLayout6 = (LinearLayout)rootView.findViewById(R.id.framelayout6);
		frameLayout6.getBackground().setAlpha(200);
		frameLayout7 = (LinearLayout)rootView.findViewById(R.id.framelayout7);
		frameLayout7.getBackground().setAlpha(200);
		frameLayout8 = (LinearLayout)rootView.findViewById(R.id.framelayout8);
		frameLayout8.getBackground().setAlpha(200);
		//获取12个ImageView组件
		pageImage1 =(ImageView)rootView.findViewById(R.id.page_1);
		pageImage2 =(ImageView)rootView.findViewById(R.id.page_2);
		pageImage3 =(ImageView)rootView.findViewById(R.id.page_3);
		pageImage4 =(ImageView)rootView.findViewById(R.id.page_4);
		pageImage5 =(ImageView)rootView.findViewById(R.id.page_5);
		pageImage6 =(ImageView)rootView.findViewById(R.id.page_6);
		pageImage7 =(ImageView)rootView.findViewById(R.id.page_7);
		pageImage8 =(ImageView)rootView.findViewById(R.id.page_8);
		pageImage9 =(ImageView)rootView.findViewById(R.id.page_9);
		pageImage10 =(ImageView)rootView.findViewById(R.id.page_10);
		pageImage11 =(ImageView)rootView.findViewById(R.id.page_11);
		pageImage12 =(ImageView)rootView.findViewById(R.id.page_12);
		//获取12个TextView组件
		advTitle1  =(TextView)rootView.findViewById(R.id.adv_title1);
		advTitle2  =(TextView)rootView.findViewById(R.id.adv_title2);
		advTitle3  =(TextView)rootView.findViewById(R.id.adv_title3);
		advTitle4  =(TextView)rootView.findViewById(R.id.adv_title4);
		advTitle5  =(TextView)rootView.findViewById(R.id.adv_title5);
		advTitle6  =(TextView)rootView.findViewById(R.id.adv_title6);
		advTitle7  =(TextView)rootView.findViewById(R.id.adv_title7);
		advTitle8  =(TextView)rootView.findViewById(R.id.adv_title8);
		advTitle9  =(TextView)rootView.findViewById(R.id.adv_title9);
		advTitle10  =(TextView)rootView.findViewById(R.id.adv_title10);
		advTitle11  =(TextView)rootView.findViewById(R.id.adv_title11);
		advTitle12  =(TextView)rootView.findViewById(R.id.adv_title12);
		advMark1 = (TextView)rootView.findViewById(R.id.adv_title1_2);
		advMark2 = (TextView)rootView.findViewById(R.id.adv_title2_2);
		advMark3 = (TextView)rootView.findViewById(R.id.adv_title3_2);
		advMark4 = (TextView)rootView.findViewById(R.id.adv_title4_2);
		advMark5 = (TextView)rootView.findViewById(R.id.adv_title5_2);
		advMark6 = (TextView)rootView.findViewById(R.id.adv_title6_2);
		advMark7 = (TextView)rootView.findViewById(R.id.adv_title7_2);
		advMark8 = (TextView)rootView.findViewById(R.id.adv_title8_2);
		advMark9 = (TextView)rootView.findViewById(R.id.adv_title9_2);
		advMark10 = (TextView)rootView.findViewById(R.id.adv_title10_2);
		advMark11 = (TextView)rootView.findViewById(R.id.adv_title11_2);
		advMark12 = (TextView)rootView.findViewById(R.id.adv_title12_2);
		salePrice1  =(TextView)rootView.findViewById(R.id.saleprice1);
		salePrice2  =(TextView)rootView.findViewById(R.id.saleprice2);
		salePrice3  =(TextView)rootView.findViewById(R.id.saleprice3);
		salePrice4  =(TextView)rootView.findViewById(R.id.saleprice4);
		salePrice5  =(TextView)rootView.findViewById(R.id.saleprice5);
		salePrice6  =(TextView)rootView.findViewById(R.id.saleprice6);
		salePrice7  =(TextView)rootView.findViewById(R.id.saleprice7);
		salePrice8  =(TextView)rootView.findViewById(R.id.saleprice8);
		salePrice9  =(TextView)rootView.findViewById(R.id.saleprice9);
		salePrice10  =(TextView)rootView.findViewById(R.id.saleprice10);
		salePrice11  =(TextView)rootView.findViewById(R.id.saleprice11);
		salePrice12  =(TextView)rootView.findViewById(R.id.saleprice12);
		gallery = (LinearLayout)rootView.findViewById(R.id.id_gallery);
		//中部广告位
		middleAdvImage1 = (ImageView) rootView.findViewById(R.id.middle_adv_list_1);
		middleAdvImage2 = (ImageView) rootView.findViewById(R.id.middle_adv_list_2);
		// Only the second middle image is set to FIT_CENTER, which scales it to fit inside the
		// view with its aspect ratio kept and centres it.
		middleAdvImage2.setScaleType(ImageView.ScaleType.FIT_CENTER);
		middleAdvImage3 = (ImageView) rootView.findViewById(R.id.middle_adv_list_3);
		//执行加载首页数据的方法
		loadHomeData();
        //rootView已有父控件时，清空父控件后重新添加rootView
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null){
            parent.removeAllViews();
            parent.addView(rootView);
        }
		//返回根视图
		return rootView;
	}

    /**
     * 重写HomePageFragment的onActivityCreated()方法
     * 在activity创建成功后调用
     */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("HomePageFRG", "onActivityCreated");
	}

    /**
     * 重写HomePageFragment的onStart()方法
     * 在fragment开始时调用
     */
	@Override
	public void onStart() {
		super.onStart();
		Log.e("HomePageFRG", "onStart");
	}

    /**
     * 重写HomePageFragment的onResume()方法
     * 与Activity生命周期的onResume()方法一致
     */
	@Override
	public void onResume( ) {
		super.onResume();
	}

    /**
     * 重写HomePageFragment的onPause()方法
     * fragment即将停止时调用
     */
	@Override
    public void onPause() {
        super.onPause();
        Log.e("HomePageFRG", "onPause");
    }

    /**
     * 重写HomePageFragment的onStop()方法
     * 在fragment停止时调用
     */
	@Override
    public void onStop() {
        super.onStop();
        Log.e("HomePageFRG", "onStop");
    }

    /**
     * 重写HomePageFragment的onDestroy()方法
     * 在fragment销毁时调用
     */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("HomePageFRG", "onDestroy");
	}


	/**
	 * Builds a bare ImageView whose picture loads asynchronously from the map's "image" URL,
	 * showing the placeholder drawable meanwhile or on failure. The click listener gets the whole
	 * map rather than one id. It needs an attached fragment for getActivity() and the loader
	 * objects set up in onCreateView.
	 */
	@SuppressLint("NewApi")
	View createGoodsImageView(final HashMap<String, String> content) {
		ImageView imageView = new ImageView(getActivity());

		imageLoader.displayImage(content.get("image"), imageView, imageOptions);
		
		imageView.setOnClickListener(new BannerItemClickListener(this, content));
		return imageView;
	}


	/**
	 * Expects at least three topic maps, each with "t_name" and a "goods_list" value holding a
	 * JSON array text. Topic k (0, 1 or 2) fills tiles 4k+1 to 4k+4, so goods item i of topic k
	 * lands in tile 4k+i+1; for example item 2 of topic 1 fills tile 7. Each tile shows adv_img
	 * when present and non-empty and goods_image otherwise, and gets a listener holding goods_id.
	 */
	void bindHomeData(List<HashMap<String, String>> homeItems) {

		// Leaves every view untouched when the list is empty.
		if(homeItems.size() == 0 || homeItems.isEmpty())
			return ;
		// Both topic listeners get the whole list, not just one map.
		activityTitle1.setText(homeItems.get(0).get("t_name"));
		activityTitle1.setOnClickListener(new FirstTopicMoreClickListener(this, homeItems));
		activityTitle2.setText(homeItems.get(1).get("t_name"));
		activityTitle2.setOnClickListener(new SecondTopicMoreClickListener(this, homeItems));
		try {
			// The stored value is parsed from text each time; a topic whose "goods_list" is not
			// valid JSON array text throws JSONException and ends the whole binding.
			JSONArray goodsList1 = new JSONArray(homeItems.get(0).get("goods_list"));
			// Only indices 0 to 3 match a branch, so a fifth item onward is parsed but not shown;
			// with fewer than four items the remaining tiles keep whatever they showed before.
			for (int i = 0; i < goodsList1.length(); i++) {
				JSONObject goodsItem = (JSONObject) goodsList1.get(i);
				if (i == 0) {
					advTitle1.setText(goodsItem.getString("adv_title"));
					advMark1.setText(goodsItem.getString("adv_mark"));
					// Price text is the yuan sign followed by the raw goods_price string, e.g.
					// "12.50" becomes "￥12.50".
					salePrice1.setText("￥"+goodsItem.getString("goods_price"));

					// get() throws JSONException if the key is missing, JSONObject.NULL covers an
					// explicit JSON null, and an empty string counts as absent too; in all three
					// cases goods_image is shown. For {"adv_img":"a.jpg"} the advertising image is
					// used instead.
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")){
                        imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage1, imageOptions);
                        // The listener keeps the id string, so later clicks open this item even if
                        // the tile is rebound.
                        String goodsId = goodsItem.getString("goods_id");
                        pageImage1.setOnClickListener(new NewsClickListener(this, goodsId));
				} else {
                        imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage1, imageOptions);
                        String goodsId = goodsItem.getString("goods_id");
                        pageImage1.setOnClickListener(new NoticeClickListener(this, goodsId));
                    }}
				if (i == 1) {
					advTitle2.setText(goodsItem.getString("adv_title"));
					advMark2.setText(goodsItem.getString("adv_mark"));
					salePrice2.setText("￥"+goodsItem.getString("goods_price"));
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")){
						imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage2, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage2.setOnClickListener(new PromoClickListener(this, goodsId));
					} else {
						imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage2, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage2.setOnClickListener(new HotClickListener(this, goodsId));
					}				}
				if (i == 2) {
					advTitle3.setText(goodsItem.getString("adv_title"));
					advMark3.setText(goodsItem.getString("adv_mark"));
					salePrice3.setText("￥"+goodsItem.getString("goods_price"));
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")) {
						imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage3, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage3.setOnClickListener(new RecommendClickListener(this, goodsId));
					} else {
						imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage3, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage3.setOnClickListener(new ThumbClickListener(this, goodsId));
					}
				}
				if (i == 3) {
					advTitle4.setText(goodsItem.getString("adv_title"));
					advMark4.setText(goodsItem.getString("adv_mark"));
					salePrice4.setText("￥"+goodsItem.getString("goods_price"));
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")) {
						imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage4, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage4.setOnClickListener(new GoodsImageClickListener(this, goodsId));
					} else {
						imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage4, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage4.setOnClickListener(new AdvImageClickListener(this, goodsId));
					}
				}
			}
			
					
			// Second topic, tiles 5 to 8, with the same per-item rules as the first.
			JSONArray goodsList2 = new JSONArray(homeItems.get(1).get("goods_list"));
			for (int i = 0; i < goodsList2.length(); i++) {
				JSONObject goodsItem = (JSONObject) goodsList2.get(i);
				if (i == 0) {
					advTitle5.setText(goodsItem.getString("adv_title"));
					advMark5.setText(goodsItem.getString("adv_mark"));
					salePrice5.setText("￥"+goodsItem.getString("goods_price"));
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")) {
						imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage5, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage5.setOnClickListener(new GoodsImageClickListener2(this, goodsId));
					} else {
						imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage5, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage5.setOnClickListener(new AdvImageClickListener2(this, goodsId));
					}

				}
				if (i == 1) {
					advTitle6.setText(goodsItem.getString("adv_title"));
					advMark6.setText(goodsItem.getString("adv_mark"));
					salePrice6.setText("￥"+goodsItem.getString("goods_price"));
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")) {
						imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage6, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage6.setOnClickListener(new GoodsImageClickListener3(this, goodsId));
					} else {
						imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage6, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage6.setOnClickListener(new AdvImageClickListener3(this, goodsId));
					}
				}
				if (i == 2) {
					advTitle7.setText(goodsItem.getString("adv_title"));
					advMark7.setText(goodsItem.getString("adv_mark"));
					salePrice7.setText("￥"+goodsItem.getString("goods_price"));
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")) {
						imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage7, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage7.setOnClickListener(new GoodsImageClickListener4(this, goodsId));
					} else {
						imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage7, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage7.setOnClickListener(new TitleClickListener(this, goodsId));
					}
				}
				if (i == 3) {
					advTitle8.setText(goodsItem.getString("adv_title"));
					advMark8.setText(goodsItem.getString("adv_mark"));
					salePrice8.setText("￥"+goodsItem.getString("goods_price"));
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")) {
						imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage8, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage8.setOnClickListener(new BannerClickListener(this, goodsId));
					} else {
						imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage8, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage8.setOnClickListener(new IconClickListener(this, goodsId));
					}
				}
			}
					
					
					
		// Third topic, tiles 9 to 12; get(2) requires a third map in the list.
		JSONArray goodsList3 = new JSONArray(homeItems.get(2).get("goods_list"));
			for (int i = 0; i < goodsList3.length(); i++) {
				JSONObject goodsItem = (JSONObject) goodsList3.get(i);
				if (i == 0) {
					advTitle9.setText(goodsItem.getString("adv_title"));
					advMark9.setText(goodsItem.getString("adv_mark"));
					salePrice9.setText("￥"+goodsItem.getString("goods_price"));
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")) {
						imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage9, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage9.setOnClickListener(new ChannelClickListener(this, goodsId));
					} else {
						imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage9, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage9.setOnClickListener(new MenuClickListener(this, goodsId));
					}
				}
				if (i == 1) {
					advTitle10.setText(goodsItem.getString("adv_title"));
					advMark10.setText(goodsItem.getString("adv_mark"));
					salePrice10.setText("￥"+goodsItem.getString("goods_price"));
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")) {
						imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage10, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage10.setOnClickListener(new SectionClickListener(this, goodsId));
					} else {
						imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage10, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage10.setOnClickListener(new TagClickListener(this, goodsId));
					}
				}
				if (i == 2) {
					advTitle11.setText(goodsItem.getString("adv_title"));
					advMark11.setText(goodsItem.getString("adv_mark"));
					salePrice11.setText("￥"+goodsItem.getString("goods_price"));
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")) {
						imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage11, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage11.setOnClickListener(new LinkClickListener(this, goodsId));
					} else {
						imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage11, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage11.setOnClickListener(new FooterClickListener(this, goodsId));
					}
				}
				if (i == 3) {
					advTitle12.setText(goodsItem.getString("adv_title"));
					advMark12.setText(goodsItem.getString("adv_mark"));
					salePrice12.setText("￥"+goodsItem.getString("goods_price"));
					if(goodsItem.get("adv_img") == JSONObject.NULL || goodsItem.getString("adv_img").equals("")) {
						imageLoader.displayImage(goodsItem.getString("goods_image"), pageImage12, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage12.setOnClickListener(new HeaderClickListener(this, goodsId));
					} else {
						imageLoader.displayImage(goodsItem.getString("adv_img"), pageImage12, imageOptions);
						String goodsId = goodsItem.getString("goods_id");
						pageImage12.setOnClickListener(new ShortcutClickListener(this, goodsId));
					}
				}
			}
		} catch (JSONException e) {
			// A missing key or bad JSON stops binding at that point: tiles filled earlier keep
			// their new values and the rest stay as before.
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts the goods detail activity with the id under the extra "goods_id". getActivity()
	 * returns null once the fragment is detached, so this must only run while attached.
	 */
	final void openGoodsDetail(String goodsId) {
		Intent intent = new Intent(getActivity(), Goodsdetailsx_Activity.class);
		intent.putExtra("goods_id", goodsId);
		getActivity().startActivity(intent);
	}
	
	public void loadHomeData() {
		// Asynchronous GET of the server's mobile home page; the response is handed to
		// BottomAdDataCallback, which is given this fragment.
		HttpHelper.get("http://" + AppConstants.SERVER_HOST + "/mobile/", new BottomAdDataCallback(this));
	}

	/**
	 * The field is written before the thread starts, so the runnable reads this call's category.
	 */
	public void loadTopGoods(String topCategory) {
		this.topCategory = topCategory;
		new Thread(new TopImageLoader(this)).start();
	}
	/**
	 * Same pattern as loadTopGoods: store the category, then run MiddleImageLoader on a new
	 * thread.
	 */
	public void loadMiddleGoods(String middleCategory) {
		this.middleCategory = middleCategory;
		new Thread(new MiddleImageLoader(this)).start();
	}
	
	/**
	 * Same pattern again for the bottom section with BottomImageLoader.
	 */
	public void loadBottomGoods(String bottomCategory) {
		this.bottomCategory = bottomCategory;
		new Thread(new BottomImageLoader(this)).start();
	}

	/**
	 * Blocking download and decode of one image, so it must run off the main thread. It returns
	 * null for a malformed URL, on any IOException, or when BitmapFactory cannot decode the bytes.
	 */
	public Bitmap downloadBitmap(String imageURL) {
		Bitmap bitmap = null;
		HttpURLConnection httpConnection = null;
		InputStream is = null;
		URL url = null;
		
		try {
			// A malformed URL returns before any connection is opened, so the finally block below
			// never sees it.
			url = new URL(imageURL);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
		
		try {
			// openConnection is cast to HttpURLConnection, so the URL is expected to use http or
			// https.
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setDoInput(true);
			httpConnection.connect();
			is = httpConnection.getInputStream();
			
			// The whole stream is decoded at full size with no sampling, so a large image takes
			// matching memory.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
				
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on failure, closing the stream and releasing the connection.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
		// Null unless decoding succeeded.
		return bitmap;
	}
	
}
