/*
 * Product detail screen. onCreate checks the network, registers a connectivity receiver, resets
 * flags in the "goods_shu" preferences, reads goods_id and hooks the custom scroll view's drag
 * callback to onAction. initContent attaches the gallery and recommendation adapters and queues a
 * Volley request whose listeners receive this activity. bindViews looks up the detail views and
 * attaches the click listeners. The screen also offers a popup menu, sharing through the Umeng
 * social SDK, adding a favourite through HttpHelper, and a background "calc" query that reports
 * back to the handler with message 2000.
 */
package net.galsalin.android.ui.type;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galsalin.android.ui.fenlei.Fenlei_Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWebPage;
import com.umeng.socialize.media.WeiXinShareContent;
import com.umeng.socialize.sso.UMWXHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.galsalin.android.MainActivity;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.ViewHelper;
import net.galsalin.android.adapter.CommendAdapter;
import net.galsalin.android.adapter.GalleryAdapter;
import net.galsalin.android.adapter.ManSongRuleAdapter;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyGridView;
import net.galsalin.android.ui.custom.MyListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品详情页
 *
 */
@SuppressLint("HandlerLeak")
public class Goodsxiangxi_Activity extends Activity implements DragListViewListener{
    //Objects
    ViewHelper listAdapterHelper;
    MyApp app;
    //Views 布局
    Gallery gallery;
    GalleryAdapter galleryAdapter;
    MyGridView recommendGrid;
    CommendAdapter recommendAdapter;
    DisplayImageOptions imageOptions; //图片显示选项
    ImageLoader imageLoader; //图片加载器
    ManSongRuleAdapter promoAdapter;
    PopupWindow popupWindow;

    String goodsId,shopId;

    Dialog loadingDialog; //加载提示框

    //评论区域
    LinearLayout reviewLayout;
    TextView usernameView,evaluateView,timeView;
    RatingBar ratingBar;
    Float ratingValue;
    TextView moreReviewView; //更多评论
    ImageView avatarView;
    String memberName = "",evaluateContent,evaluateTime;

    LinearLayout promoLayout;
    MyListView promoList;

    TextView titleView,priceView,originalPriceView,addCartView; //标题  现价 原价 加入购物车
    TextView shippingView ; //运费
    String currentPrice,marketPrice;
    //店铺区域
    ImageView shopImage; //店铺图片
    TextView shopNameView,shopScoreView,enterShopView; //店铺名称  店铺评分  进入店铺
    String storeName;

    TextView moreChangeView; //更多抽奖机会说明
    RelativeLayout moreLayout; //更多抽奖机会布局 用于设置透明度
    String shareTitle,imageUrl;
    /**
     * An empty string means no remaining-chance banner is shown in bindViews.
     */
    String remainingCount = ""; //剩余购买机会次数
    /**
     * Only the value "1" selects the one-yuan fruit wording; any other value uses the 8.8 wording.
     */
    String changeType = ""; //购买机会类型  1一元购  其他8.8
    String calcTid = ""; //发现点参数
    String calcId = ""; //发现点参数
    /**
     * Set by fetchCalc from the "datas" field before it posts message 2000.
     */
    String calcResult; //发现点结果
    boolean flag;
    SharedPreferences prefs;
    String specName,specValue;

    ArrayList<HashMap<String, Object>> dataList;
    HashMap<String, Object> infoMap;
    int selectedIndex = 1;
    int stock = 0,pendingCount=1;
    int currentPage=1;
    String emptyText = "";
    int sortIndex = 1;
    int clickCount = 0;
    int imageCount, shippingMode, promoFlag;
    String errorMessage, avatarUrl, text4, text5;
    net.galsalin.android.common.NetworkErrorReceiver networkReceiver;
    com.android.volley.RequestQueue requestQueue;
	/**
	 * Receives message 2000 from fetchCalc, which runs on a background thread.
	 */
	Handler handler = new GoodsDetailHandler(this);

    /**
     * Called only after the network check passes, so networkReceiver can still be null when
     * onDestroy runs.
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new net.galsalin.android.common.NetworkErrorReceiver(this);
        Goodsxiangxi_Activity.this.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * The null check and the reset make a second call, or a call with no registration, do nothing.
     */
    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            Goodsxiangxi_Activity.this.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        unregisterNetworkReceiver();
        // The queue exists only after loadGoodsDetail has run; stopping it halts its dispatch
        // threads once the screen is gone.
        if (requestQueue != null) requestQueue.stop();
        Log.e("onDestroy", "onDestroy");
    }


	/**
	 * A non-null popupWindow is only dismissed here, never cleared. A new popup is built only
	 * after onKeyDown has set the field back to null.
	 */
	private void togglePopup(View view) {
		if (Goodsxiangxi_Activity.this.popupWindow != null) {
			Goodsxiangxi_Activity.this.popupWindow.dismiss();
		} else {
			initPopuptWindow(view);
		}
	}
	public void initPopuptWindow(View view){
		//获取LayoutInflater实例
		LayoutInflater layoutInflater = getLayoutInflater();
		//获得自定义布局文件的视图
		ViewGroup parent = null;
		View popupView = layoutInflater
				.inflate(net.talranor.android.R.layout.goodsxx_pop, parent, false);
		//声明PopWindow对象
		popupWindow = new PopupWindow(popupView,-2,-2, true);
		//显示PopWindow窗口
		popupWindow.showAsDropDown(view);
		// Touch and key listeners are attached to the popup's content view, not to the PopupWindow
		// itself.
		popupView.setOnTouchListener(new PopupTouchListener2(this));
		//设置背景
		popupView.setBackgroundDrawable(new BitmapDrawable());
		//设置可触       
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		popupView.setOnKeyListener(new PopupKeyListener2(this));
		//响应点击事件
		TextView shoucang =(TextView)popupView.findViewById(net.talranor.android.R.id.pop_shouc);
		shoucang.setOnClickListener(new GoodsRetryClickListener(this));
		//分享
		((TextView)popupView.findViewById(net.talranor.android.R.id.pop_fengx)).setOnClickListener(new ShareButtonClickListener(this));
	}

	/**
	 * It takes a View parameter, the signature a layout's android:onClick attribute requires.
	 */
	public void more_test(View view){
		togglePopup(view);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(net.talranor.android.R.layout.goodsxiangxi);
        AppManager.getInstance().addActivity(this);
        NetworkChecker checker = new NetworkChecker(this);
        if (!checker.isNetworkAvailable()) return;
        //网络判断
        registerNetworkReceiver();

		RelativeLayout relative = (RelativeLayout)findViewById(net.talranor.android.R.id.yanse_goodstoubu);
		relative.setBackgroundColor(getResources().getColor(net.talranor.android.R.color.goods_xiangxi_hui));
		// Resets the shared flags for this screen. Setting "huadong" to "1" allows onAction to
		// open the parameter screen once. commit writes synchronously, before onAction can read
		// the value.
		SharedPreferences.Editor e = getSharedPreferences("goods_shu",Context.MODE_PRIVATE).edit();
		e.putString("shuliang", "1");
		e.putString("huadong","1");
		e.putString("leixing","1");
		e.putString("test","3");
		e.commit();
		goodsId = getIntent().getStringExtra("goods_id"); //商品id


		app = (MyApp)getApplication();
		//完成页面主要内容的加载
		ScrollViewtest scrollView = (ScrollViewtest) findViewById(net.talranor.android.R.id.test_scrollview);
		// The custom scroll view calls onAction through DragListViewListener when the user drags.
		scrollView.setDragListViewListener(this);
		this.initContent();

    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press is handled. An open popup is dismissed and cleared
		// first, so the next back press finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	public void onAction() {
		prefs = getSharedPreferences("goods_shu",Context.MODE_PRIVATE);
		java.lang.Object obj =prefs.getString("huadong","");
        // Switching "huadong" to "2" before startActivity means repeated drag callbacks open the
        // parameter screen only once, until onCreate writes "1" again.
        if (obj.equals("1")){
        	SharedPreferences.Editor e = prefs.edit();
        	e.putString("huadong","2");//向手机写入记录
        	e.commit();
			Intent intent = new Intent(this,Good_parameter_Activity.class);
			intent.putExtra("goods_id", goodsId);
			intent.putExtra("text_name", shareTitle);
			intent.putExtra("shopid", shopId);
			intent.putExtra("imageurl", imageUrl);
			// The stock count is passed as a string, so 0 becomes "0".
			intent.putExtra("goods_kucun", stock+"");
			startActivity(intent);
		}
	}

    public void share(Activity activity, String shareTitle, String imageUrl, String shopId, String goodsId) {
        // The same store and goods URL is the share target on every platform below.
        String url = "http://www.mall.example/wap/tmpl/product_detail.html?store_id=" + shopId + "&goods_id=" + goodsId;
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
        //往微信各种社交平台导入图片和文字、URL资源
        //配置微信，设置微信的ID
        UMWebPage UMWebPage = new UMWebPage (url);

        mController.setShareContent(shareTitle+"(分享自@示例小店)");

        mController.setShareMedia(UMWebPage);

        // These platforms are removed from the share panel.
        mController.getConfig().removePlatform( SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN,
                SHARE_MEDIA.EMAIL,  SHARE_MEDIA.SMS, SHARE_MEDIA.TENCENT);

        UMWXHandler wxHandler =  mController.getConfig().supportWXPlatform(activity, "YOUR_WECHAT_APP_ID", url);

        // Each platform gets its own content object carrying the same title suffix and target URL.
        // Only the Sina text also includes the URL itself.
        UMImage umImage = new UMImage(activity, imageUrl);
        WeiXinShareContent wxMedia =  new WeiXinShareContent(umImage );
        wxHandler.setWXTitle("没货店也能开店");
        wxMedia.setShareContent(shareTitle+"(分享自@示例小店)");
        wxMedia.setTargetUrl(url);

        mController.setShareMedia(wxMedia);

        UMWXHandler wdHandler =  mController.getConfig().supportWXCirclePlatform(activity, "YOUR_WECHAT_APP_ID", url);
        UMImage wdImage = new UMImage(activity,imageUrl);
        CircleShareContent circleMedia = new CircleShareContent(wdImage);
        wdHandler.setCircleTitle(shareTitle+"(分享自@示例小店)");
        circleMedia.setShareContent(shareTitle+"(分享自@示例小店)");
        circleMedia.setTargetUrl(url);
        mController.setShareMedia(circleMedia);

        QZoneShareContent qqShareContent = new QZoneShareContent();
        qqShareContent.setShareImage(new UMImage(activity, imageUrl));
        qqShareContent.setTargetUrl(url);
        qqShareContent.setShareContent(shareTitle+"(分享自@示例小店)");
        mController.setShareMedia(qqShareContent);

        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setShareImage(new UMImage(activity, imageUrl));
        sinaShareContent.setShareContent(shareTitle+"(分享自@示例小店) 小伙伴们快点进来吧:"+url);
        mController.setShareMedia(sinaShareContent);


        mController.registerListener(new ShareResultListener(this));
        // The share panel opens only after every platform's content is set and the result listener
        // is registered.
        mController.openShare(activity, false);

    }



	//	============================================== 其他功能  ==============================================
	public void addFavorite(String id) {
        // The favourite request sends the goods id together with the login key held by MyApp.
        // FavoriteResponseListener handles the reply.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("goods_id", id);
        params.put("key", app.getLoginKey());
        HttpHelper.post("https://www.mall.example/mobile/index.php?act=member_favorites&op=favorites_add", params, new FavoriteResponseListener(this));
    }


//	============================================== 加载或渲染视图  ==============================================
	/**
	 * 初始化布局
	 */
	public void initContent() {
		// The adapters are created and attached before the detail request is queued.
		dataList = new ArrayList<HashMap<String, Object>>();
		listAdapterHelper = new ViewHelper(this);
//		 Gallery相册
		gallery = (Gallery)findViewById(net.talranor.android.R.id.goods_Gallery);
		galleryAdapter = new GalleryAdapter(this);
		gallery.setAdapter(galleryAdapter);
		galleryAdapter.notifyDataSetChanged();

		promoAdapter = new ManSongRuleAdapter(this);
//		 相关推荐
		recommendGrid = (MyGridView)findViewById(net.talranor.android.R.id.gridViewCommend);
		recommendAdapter = new CommendAdapter(this);
		recommendGrid.setAdapter(recommendAdapter);
		recommendAdapter.notifyDataSetChanged();

		//完成数据读取
		loadGoodsDetail(); // 先加载商品详情
	}

	/**
	 * 载入商品详细信息 绑定视图
	 */
	public void bindViews() {
		// The same default image is used while loading, for an empty URI and on failure. Images
		// are cached both in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(net.talranor.android.R.drawable.default_goods_image_240)
			.showImageForEmptyUri(net.talranor.android.R.drawable.default_goods_image_240)
			.showImageOnFail(net.talranor.android.R.drawable.default_goods_image_240)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
		imageLoader = ImageLoader.getInstance();
//		 以下进行所有视图的渲染
		if (!remainingCount.equals("")) {
			moreLayout = (RelativeLayout)findViewById(net.talranor.android.R.id.morechange_layout);
			// Alpha 130 of 255 makes the banner background partly transparent.
			moreLayout.getBackground().setAlpha(130);
			moreChangeView = (TextView)findViewById(net.talranor.android.R.id.morechange);
			if (changeType.equals("1")) {
				moreChangeView.setText("您剩余" + remainingCount + "次一元购水果机会，分享可获取购买机会");
			}else{
				moreChangeView.setText("您剩余" + remainingCount + "次 8.8 购买机会，分享可获取购买机会");
			}
			// Both messages begin with the three characters "您剩余", so the span starts at index 3.
			// With remainingCount "12", characters 3 and 4 are coloured red.
			SpannableStringBuilder style = new SpannableStringBuilder(moreChangeView.getText().toString());
			style.setSpan(new ForegroundColorSpan(Color.RED), 3, 3 + remainingCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			moreChangeView.setText(style);
			
			moreLayout.setVisibility(View.VISIBLE);
		}

		titleView = (TextView)findViewById(net.talranor.android.R.id.goods_biaoti);
		priceView = (TextView)findViewById(net.talranor.android.R.id.goods_xianjia);
		originalPriceView = (TextView)findViewById(net.talranor.android.R.id.goods_yuanjia);
		addCartView = (TextView)findViewById(net.talranor.android.R.id.goodsadd_text);
        addCartView.setOnClickListener(new AreaPickerClickListener(this));
		shippingView = (TextView)findViewById(net.talranor.android.R.id.goodstext_yunfei);
		reviewLayout = (LinearLayout)findViewById(net.talranor.android.R.id.pingjia_layout);
		usernameView = (TextView)findViewById(net.talranor.android.R.id.goodst_username);
		evaluateView = (TextView)findViewById(net.talranor.android.R.id.goodst_pinjia);
		timeView = (TextView)findViewById(net.talranor.android.R.id.goodst_time);
		moreReviewView = (TextView)findViewById(net.talranor.android.R.id.goodst_gengduo);
		avatarView = (ImageView)findViewById(net.talranor.android.R.id.goodst_touxiang);
		ratingBar = (RatingBar)findViewById(net.talranor.android.R.id.goodst_xingji);

		moreReviewView.setOnClickListener(new EvaluationClickListener(this));

		GalleryItemSelectListener itemSelectListener = new GalleryItemSelectListener(this);
		gallery.setOnItemSelectedListener(itemSelectListener);

		promoLayout = (LinearLayout)findViewById(net.talranor.android.R.id.cuxiao_layout);
		promoList = (MyListView)findViewById(net.talranor.android.R.id.cuxiao_listview);

		LinearLayout parameterLayout = (LinearLayout)findViewById(net.talranor.android.R.id.tes_layout); //查看商品参数
        parameterLayout.setOnClickListener(new ParameterClickListener(this));
        //查看规格
		RelativeLayout buyTypeLayout = (RelativeLayout)findViewById(net.talranor.android.R.id.layout_leix);
		buyTypeLayout.setOnClickListener(new BuyTypeClickListener(this));

		shopImage = (ImageView)findViewById(net.talranor.android.R.id.goods_shop_timage);
		shopNameView = (TextView)findViewById(net.talranor.android.R.id.goods_shop_tname);
		shopScoreView = (TextView)findViewById(net.talranor.android.R.id.shopd_fenshu);
		enterShopView = (TextView)findViewById(net.talranor.android.R.id.jinru_shopd);
        enterShopView.setOnClickListener(new StoreClickListener(this));
//		 相关产品
		recommendGrid.setOnItemClickListener(new RecommendItemClickListener(this));

//		底部操作
		TextView collectView = (TextView) findViewById(net.talranor.android.R.id.button_soucone); //收藏
		collectView.setOnClickListener(new GoodsCollectClickListener(this));

		TextView refreshView = (TextView)findViewById(net.talranor.android.R.id.button_goodsfx);
        refreshView.setOnClickListener(new GoodsDetailClickListener(this));

		TextView shareView = (TextView)findViewById(net.talranor.android.R.id.button_souc);
		shareView.setOnClickListener(new GoodsFavoriteClickListener(this));

		TextView contactView = (TextView)findViewById(net.talranor.android.R.id.button_lianxisj);
		contactView.setOnClickListener(new ShareClickListener2(this));

		TextView shopptingView = (TextView)findViewById(net.talranor.android.R.id.button_kefu); //客服
		shopptingView.setOnClickListener(new ServiceDialogClickListener(this));

		TextView jiaruCartView = (TextView)findViewById(net.talranor.android.R.id.goods_jiarucart); //加入购物车
		jiaruCartView.setOnClickListener(new SpecSelectClickListener(this));

		TextView buyView = (TextView)findViewById(net.talranor.android.R.id.goods_lijigm); //立即购买
		buyView.setOnClickListener(new BuyClickListener(this));
	}

	/**
	 * 查看购物车
	 *
	 *
	 */
	public void cart_product(View v){
		// Opens MainActivity with tab_id 3, then calls AppManager's exitApp.
		Intent intent = new Intent(this,MainActivity.class);
	    intent.putExtra("tab_id", 3);
	    startActivity(intent);
	    AppManager.getInstance().exitApp();
	
	}
//	============================================== 异步数据读取  ==============================================
	/**
	 * 载入商品详情
	 */
	public void loadGoodsDetail() {
		// createLoadingDialog builds the dialog and stores it in loadingDialog; this method does
		// not call show() on it.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		// The request carries the login key. The logged URL leaves out the key and uses http
		// instead of https.
		String url= "https://www.mall.example/mobile/index.php?act=goods&op=goods_detail&goods_id=" + goodsId+"&key=" + app.getLoginKey();
		Log.e("url", "http://www.mall.example/mobile/index.php?act=goods&op=goods_detail&goods_id=" + goodsId);
		// The queue is created lazily once and reused by later loads until onDestroy stops it.
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(new com.android.volley.toolbox.StringRequest(url, new GoodsDetailResponseListener(this), new GoodsDetailErrorListener(this)));
	}

	//	============================================== 发现点  ==============================================
	/**
	 * 发现点
	 */
	public void startCalcThread() {
		// fetchCalc makes a blocking HttpUtil.httpGet call, so it has to run off the main thread.
		new Thread(new GoodsRefreshTask(this)).start();
	}

	/**
	 * 获取发现点结果
	 */
	public void fetchCalc() {

		JSONObject root = null;
		try {
			System.out.println("test");

			String url = "http://www.mall.example/mobile/index.php?act=goods&op=calc&tid="+calcTid+"&id="+calcId;
			String response = net.galsalin.android.common.HttpUtil.httpGet(url);
			root = new JSONObject(response);
			// Message 2000 is sent in two cases: when code is "200", after calcResult is set, and
			// when the reply has no "code" key, with calcResult unchanged. Any other code sends
			// nothing.
			if (root.has("code")) {
				if (root.optString("code").equals("200")) {
					calcResult = root.optString("datas");
					handler.sendEmptyMessage(2000); //结果
				}
			}else{
				handler.sendEmptyMessage(2000); //无法获取抹奖结果
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


    public void fanhui(View v)
    {
        // Starts the category screen without finishing this one.
        startActivity(new Intent(Goodsxiangxi_Activity.this,Fenlei_Activity.class));
    }

}
