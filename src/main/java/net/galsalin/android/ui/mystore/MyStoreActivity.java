/*
 * Drives the personal-center screen: it shows either a logged-out placeholder or the user's name,
 * level, balances and order counts, and routes taps on its rows to other screens. onCreate
 * inflates the layout, prepares the image options and a hidden loading dialog, builds the
 * DialogHandler, binds views in initViews, attaches listeners in initListeners, requests account
 * data through loadStoreInfo and registers a broadcast receiver that onDestroy unregisters. Most
 * actions first check the application's login key, and an empty key sends the user to
 * LoginActivity with a toast instead. onResume repeats that check each time the screen returns,
 * either zeroing the counters or fetching the data again. Server replies and update broadcasts are
 * handled by listener and receiver objects that are given this activity.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galsalin.android.ui.fenlei.My_account_Activity;

import java.util.HashMap;
import java.util.Map;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.sale.Sale_C_Acitivity;
import net.galsalin.android.ui.account.CreditIdenty1_1Activity;
import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;
import net.galsalin.android.ui.home.MsgActivity;
import net.galsalin.android.ui.home.WebForActivity;
import net.galsalin.android.ui.type.AppManager;
import net.galsalin.android.ui.widget.RoundImageView;

/**
 * Silences the lint warning for handlers that can hold on to an activity; the handler field keeps
 * a DialogHandler built with this activity.
 */
@SuppressLint("HandlerLeak")
public class MyStoreActivity extends Activity implements View.OnClickListener {

	/**
	 * 个人中心的头像
	 */
	RoundImageView avatarImage;
	/**
	 * 显示登录后用户的名称文字
	 */
	TextView userNameText;
	/**
	 * 显示积分文字
	 */
	TextView pointText;
	/**
	 * 显示预存款文字
	 */
	TextView predepositText;

	/**
	 * 商品收藏数量
	 */
	TextView goodsCollectionCount;
	/**
	 * 浏览足迹
	 */
	TextView footprintCount;
	/**
	 * 店铺收藏数量
	 */
	TextView storeCollectionCount;
	/**
	 * 待付款订单数量
	 */
	TextView pendingPaymentCount;
	/**
	 * 待发货订单数量
	 */
	TextView pendingShipmentCount;
	/**
	 * 待收货订单数量
	 */
	TextView pendingReceiptCount;
	/**
	 * 待评价订单数量
	 */
	TextView pendingReviewCount;
	/**
	 * 礼品卡数量
	 */
	TextView giftCardCount;
	/**
	 * 优惠券数量
	 */
	TextView couponCount;

	/**
	 * 用户等级图片
	 */
	ImageView levelImage;

	/**
	 * 进度条窗口
	 */
	Dialog loadingDialog;

	/**
	 * 用图片加载异步工具
	 */
	ImageLoader imageLoader;
	/**
	 * 图片加载选项设置
	 */
	DisplayImageOptions displayOptions;

	/**
	 * 应用实例
	 */
	MyApp app;

	/**
	 * Created in onCreate before the first loadStoreInfo call, because loadStoreInfo posts a
	 * message to it right away.
	 */
	Handler handler;

	private RelativeLayout mCompanyAuthLayout;

	private RelativeLayout mAccountAuthLayout;

	private LinearLayout userDetailLayout;

	private LinearLayout myOrdersLayout;

	/**
	 * Made visible only while no login key is stored, and hidden again by onResume once a key
	 * exists.
	 */
	LinearLayout noLoginLayout;
	/**
	 * 注册按钮
	 */
	private TextView registerText;
	/**
	 * 跳转到修改用户资料的按钮
	 */
	private LinearLayout accountJumpLayout;
	/**
	 * 用户当前的余额跳转到充值页面
	 */
	private LinearLayout accountBalanceLayout;

	/**
	 * 点击这个去签到
	 */
	private RelativeLayout signInLayout;
	 /**
	  * Handles the views registered in initListeners. Each login-gated case opens LoginActivity
	  * and shows a toast when the key is empty, so the target screen is reached only with a
	  * non-empty key.
	  */
	 @Override
	public void onClick(View v) {
		 switch(v.getId()){
				// Opens the message screen for logged-in users.
				case R.id.xiaoxitongzhi:
					//判断是否登录
					if (TextUtils.isEmpty(app.getLoginKey())) {
			    		Intent intent = new Intent(MyStoreActivity.this,LoginActivity.class);
			    	    startActivity(intent);
			    	    ToastUtils.showToast(MyStoreActivity.this,"请登录!");
			    	}
					else{
						Intent messageactivity = new Intent(MyStoreActivity.this,MsgActivity.class);
						startActivity(messageactivity);
					}
					break;
				// The recharge row and the balance row share one path, and both send the
				// "fromwhere" extra set to "chongzhi" to RechargeActivity.
				case R.id.huafeichongzhi:
				case R.id.ll_accountBalance:
					if (TextUtils.isEmpty(app.getLoginKey())) {
			    		Intent intent = new Intent(MyStoreActivity.this,LoginActivity.class);
			    	    startActivity(intent);
			    	    ToastUtils.showToast(MyStoreActivity.this,"请登录!");
			    	}
					else{
						Intent huafeiactivity = new Intent();
						//传参
						huafeiactivity.putExtra("fromwhere", "chongzhi");
						huafeiactivity.setClass(MyStoreActivity.this, RechargeActivity.class);
						MyStoreActivity.this.startActivity(huafeiactivity);
					}
				    break;
				// The avatar, the user-detail block and the account row all lead to the same
				// account screen.
				case R.id.imageMyAvator://修改头像
				case R.id.ll_userDetail://所包含的控件全部跳转到我的资料
				case R.id.ll_acccount_jump:
					if (TextUtils.isEmpty(app.getLoginKey())) {
			    		Intent intent = new Intent(MyStoreActivity.this,LoginActivity.class);
			    	    startActivity(intent);
			    	    ToastUtils.showToast(MyStoreActivity.this,"请登录!");
			    	}else{
			    		Intent intent = new Intent(MyStoreActivity.this,My_account_Activity.class);
			    		startActivity(intent);
			    	}
					break;
				// Logged-in sellers, with getIsSeller equal to 1, go to the sales screen. Any
				// other value shows a dialog whose confirm button places a call through
				// String400Listener.
				case R.id.changeob:
					if (TextUtils.isEmpty(app.getLoginKey())) {
			    		Intent intent = new Intent(MyStoreActivity.this,LoginActivity.class);
			    	    startActivity(intent);
			    	    ToastUtils.showToast(MyStoreActivity.this,"请登录!");
			    	}
					//判断是否开通
					else if(app.getIsSeller()==1){
						Intent intent=new Intent();
						intent.setClass(MyStoreActivity.this, Sale_C_Acitivity.class);
			    	     startActivity(intent);
			    	     
					}
					else{
						AlertDialogBuilder builder = new AlertDialogBuilder(MyStoreActivity.this);
						builder.create().setTitle("您的店铺尚未开通")
								.setMessage("是否拨打招商部电话了解开店信息")
								.setPositiveButton("确认", new String400Listener())
								.setNegativeButton("取消", new NoopListener()).show();
					}
           
			        break;
				// Runs without a login check. The dialog shows the number as its message, and
				// StringListener dials that same number.
				case R.id.lianxikefulayout:

						AlertDialogBuilder builder2 = new AlertDialogBuilder(MyStoreActivity.this);
						
						builder2.create().setMessage("400-000-0001")
								.setPositiveButton("呼叫", new StringListener())
								.setNegativeButton("取消", new EmptyListener()).show();
				    break;

				// The shake and register entries need no login, so they start their screens
				// directly.
				case R.id.yaoyiyao_alayout:
					Intent yaoyiyao = new Intent();
					yaoyiyao.setClass(MyStoreActivity.this, Shake_Activity.class);
	    	        startActivity(yaoyiyao);
					break;
				case R.id.mystore_regist:
					Intent regist=new Intent();
					regist.setClass(MyStoreActivity.this, Mobile_phone_registeredActivity.class);
					startActivity(regist);
					break;
				// Opens the order list with the state "all", unlike goState, which passes a single
				// status code.
				case R.id.wodedingdan:  //我的订单
				     if (TextUtils.isEmpty(app.getLoginKey())) {
				    		Intent intent = new Intent(MyStoreActivity.this,LoginActivity.class);
				    	    startActivity(intent);
				    	    ToastUtils.showToast(MyStoreActivity.this,"请登录!");
				    	}
				    else {
					     Intent intent=new Intent();
					     intent.setClass(MyStoreActivity.this, OrderListActivity.class);
					  
					     intent.putExtra("state", "all");
	    		         startActivity(intent);
	    		  }
				     
	    		     break;
	    		     
				case R.id.wodeqianbao://我的钱包
					if (TextUtils.isEmpty(app.getLoginKey())) {
			    		Intent intent = new Intent(MyStoreActivity.this,LoginActivity.class);
			    	    startActivity(intent);
			    	    ToastUtils.showToast(MyStoreActivity.this,"请登录!");
			    	}
					else {
						Intent qianbao = new Intent();
						qianbao.setClass(MyStoreActivity.this, Wallet.class);
					    startActivity(qianbao);
						
					}
					break;
				// Only shows a toast and opens no screen.
				case R.id.rl_companyAuth://企业认证
					ToastUtils.showToast(MyStoreActivity.this,"企业认证");
					break;
				// Starts identity verification without checking the login key.
				case R.id.rl_AcountAuth://帐号认证
					startActivity(new Intent(MyStoreActivity.this, CreditIdenty1_1Activity.class));
					break;
				// Opens the sign-in page in the in-app web screen, passing the page address as
				// "weburl" and the screen title as "title".
				case R.id.rl_qiandao://签到
					if (TextUtils.isEmpty(app.getLoginKey())) {
			    		Intent intent = new Intent(MyStoreActivity.this,LoginActivity.class);
			    	    startActivity(intent);
			    	    ToastUtils.showToast(MyStoreActivity.this,"请登录!");
			    	}else{
			    		  Intent qiandao=new Intent();
						  qiandao.putExtra("weburl", "http://www.shop.example/wap/tmpl/member/member_sign.html?1");
					 	  qiandao.putExtra("title", "签到");
					 	  qiandao.setClass(MyStoreActivity.this,WebForActivity.class);
					 	  startActivity(qiandao);
					}
					break;
				default:break;
			}
	}
	
	/**
	 * 跳转拨打模块
	 */
	class StringListener implements View.OnClickListener{

		/**
		 * Starts a direct call with ACTION_CALL, which needs the CALL_PHONE permission. Without
		 * it, startActivity throws a SecurityException.
		 */
		public void onClick(View v) {
			Intent myIntentDial = new Intent(
					"android.intent.action.CALL", Uri.parse("tel:400-000-0001"));
			startActivity(myIntentDial); 
		}
	
	}
	/**
	 * Used as the cancel action of the contact dialog and does nothing itself.
	 */
	class EmptyListener implements View.OnClickListener{
		public void onClick(View v) {
			
		}

	}
	/**
	 * Built when the activity is constructed, so the same instance can be registered in onCreate
	 * and unregistered in onDestroy. Unregistering an instance that was never registered throws
	 * IllegalArgumentException.
	 */
	private BroadcastReceiver updateusersReceiver = new UpdateUsersReceiver(MyStoreActivity.this);

	
	private LinearLayout wallet;
	/**
	 * 注册广播
	 */
	public void registerUpdateReceiver() {

		// Only broadcasts whose action is exactly "updateuers" reach the receiver, so senders must
		// use the same spelling.
		IntentFilter filter = new IntentFilter();
		filter.addAction("updateuers");
		registerReceiver(updateusersReceiver, filter);
	}
	
	  /**
	   * Same dialing path as StringListener but with the second number, used by the
	   * store-not-opened dialog.
	   */
	  class String400Listener implements View.OnClickListener{

	    	public void onClick(View v) {
	    		Intent myIntentDial = new Intent(
	    				"android.intent.action.CALL", Uri.parse("tel:400-000-0002"));
	    		startActivity(myIntentDial); 
	    	}
	    }
	  class NoopListener implements View.OnClickListener {
	    	public void onClick(View v) {
	          
	    	}
	    }
	  /**
	   * 活动跳转，依据是状态值,判待付款，待发货，待收货，待评价
	   * 
	   */
	  public void OnclickState(View view) {
		  // Maps each order-status block to a code for goState, and ids not listed are ignored.
		  // These handlers and goStore are not called anywhere inside this class.
		  switch (view.getId()) {
			case R.id.daifukuan_layout:
				
				goState("10");//待付款
				break;
			case R.id.daifahuo_layout:
				goState("20");//则是待发货
				break;
			case R.id.daishouhuo_layout:
				goState("30");//则是待收货
				break;
			case R.id.daipingjia_layout:
				// Unlike the other cases, this value carries extra text after '&', and it is
				// passed on unchanged as the state extra.
				goState("40&evaluation_state=no");//则是代评论
				break;


			default:
				break;
			}
		}
	  /**
	   * Passes state unchanged as the "state" extra of OrderListActivity, for example "20" for the
	   * pending-shipment block. An empty login key sends the user to LoginActivity instead.
	   */
	  private void goState(String state){
		//判断是否登录
			if (TextUtils.isEmpty(app.getLoginKey())) {
				Intent intent = new Intent(MyStoreActivity.this,LoginActivity.class);
			    startActivity(intent);
			    ToastUtils.showToast(this,"请登录!");
			}
			else {		
				Intent intent=new Intent(MyStoreActivity.this, OrderListActivity.class);
				intent.putExtra("state", state);
		         startActivity(intent);
			}
	  }
	/**
	 * 从服务端获取店铺信息包括数量信息
	 */
	public void loadStoreInfo(){
		//加载进度条
		handler.sendEmptyMessage(2);
		
		// The member index endpoint. The reply is handled by StoreInfoResponseListener rather than
		// by this method.
		String url = "http://www.shop.example/mobile/index.php?act=member_index";
		
		Map<String, String> paramses = new HashMap<String, String>();
		
		// The login key is the only parameter. It is read at call time, so a login made after
		// onCreate is picked up when onResume calls this again.
		paramses.put("key",app.getLoginKey());
		
		// The listener gets this activity so it can fill in the views once the request finishes.
		HttpHelper.request(url, paramses, new StoreInfoResponseListener(MyStoreActivity.this));
		
	}
	/**
	 * 跳转到指定的activity
	 */
	public void goStore(View view){
		//判断是否登录
		if (TextUtils.isEmpty(app.getLoginKey())) {
    		Intent intent = new Intent(MyStoreActivity.this,LoginActivity.class);
    	    startActivity(intent);
    	    ToastUtils.showToast(this,"请登录!");
    	}
		else
		{
			// The login check runs before the switch, so every collection screen needs a stored
			// key.
			switch (view.getId()) {
			case R.id.shangpinshoucang_layout:
				Intent intent = new Intent();
				intent.setClass(this, GoodsCollection.class);
		        startActivity(intent); 
				break;
			case R.id.dianpushoucang_layout:
				Intent intent2 = new Intent();
				intent2.setClass(this, StoreCollection.class);
		        startActivity(intent2); 
				break;
			case R.id.liulanzuji_layout:
				Intent intent3 = new Intent();
				intent3.setClass(this, FootsCollection.class);
		        startActivity(intent3); 
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 初始化组件
	 */
	private void initViews(){
		// Must run after setContentView in onCreate, because findViewById returns null before a
		// layout is set, and initListeners would then fail.
		couponCount = (TextView)findViewById(R.id.youhuiquan);
		giftCardCount = (TextView)findViewById(R.id.lipinka);
		pendingPaymentCount = (TextView)findViewById(R.id.daifukuant);
		pendingShipmentCount = (TextView)findViewById(R.id.daifahuo);

		pendingReceiptCount = (TextView)findViewById(R.id.daishouhuo);

		pendingReviewCount = (TextView)findViewById(R.id.daipingjia);
		// Assigned here but not reset by onResume, unlike the other pending counts.
		pendingReturnCount = (TextView) findViewById(R.id.daituihuo);
		mCompanyAuthLayout = (RelativeLayout) findViewById(R.id.rl_companyAuth);
		mAccountAuthLayout = (RelativeLayout) findViewById(R.id.rl_AcountAuth);
		registerText = (TextView)findViewById(R.id.mystore_regist);
		wallet = (LinearLayout) findViewById(R.id.wodeqianbao);
		contactServiceLayout = (LinearLayout) findViewById(R.id.lianxikefulayout);

		//摇一摇
		shakeLayout = (LinearLayout) findViewById(R.id.yaoyiyao_alayout);
		messageButton = (Button)findViewById(R.id.xiaoxitongzhi);

		
		goodsCollectionCount = (TextView)findViewById(R.id.shangpinshoucang);
		footprintCount = (TextView)findViewById(R.id.liulanzuji);
		storeCollectionCount = (TextView)findViewById(R.id.dianpushoucang);
		
		avatarImage = (RoundImageView) findViewById(R.id.imageMyAvator);
		userNameText = (TextView)findViewById(R.id.textMyUserName);
		pointText = (TextView)findViewById(R.id.textMyPoint);
		predepositText = (TextView)findViewById(R.id.textMyPredepoit);
		settingButton = (Button) findViewById(R.id.buttonSetting);
		
		//未登录时的总界面
		noLoginLayout = (LinearLayout) findViewById(R.id.linearLayoutNOLogin);
		loginText = (TextView) findViewById(R.id.buttonLoginSubmit);
		
		//等级图片
		levelImage = (ImageView)findViewById(R.id.dengji_img);

		rechargeLayout=(LinearLayout)findViewById(R.id.huafeichongzhi);
		becomeMerchantText = (TextView)findViewById(R.id.changeob);
		
		userDetailLayout = (LinearLayout) findViewById(R.id.ll_userDetail);
		myOrdersLayout = (LinearLayout) findViewById(R.id.wodedingdan);
		signInLayout = (RelativeLayout) findViewById(R.id.rl_qiandao);
		accountJumpLayout = (LinearLayout) findViewById(R.id.ll_acccount_jump);
		accountBalanceLayout = (LinearLayout) findViewById(R.id.ll_accountBalance);
	}
	/**
	 * 为按钮添加监听
	 */
	private void initListeners(){
		
		// Depends on initViews having filled every field. Each view listed here is routed through
		// this activity's onClick switch.
		mCompanyAuthLayout.setOnClickListener(this);
		mAccountAuthLayout.setOnClickListener(this);
		registerText.setOnClickListener(this);
		wallet.setOnClickListener(this);
		contactServiceLayout.setOnClickListener(this);
		shakeLayout.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
		myOrdersLayout.setOnClickListener(this);
		signInLayout.setOnClickListener(this);
		accountJumpLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		becomeMerchantText.setOnClickListener(this);
		userDetailLayout.setOnClickListener(this);
		accountBalanceLayout.setOnClickListener(this);
		//设置事件
		settingButton.setOnClickListener(new SettingClickListener(MyStoreActivity.this));
		loginText.setOnClickListener(new LoginClickListener(MyStoreActivity.this));
		
	}
	
	/**
	 * 每次resume的时候就加载一下界面就可以了
	 */
	@Override
	protected void onResume() {
		// Runs after onCreate and again each time the screen returns, so the shown state follows
		// login or logout done in other screens.
		super.onResume();

		/**
		 * 判断是否登录
		 */
		if(TextUtils.isEmpty(app.getLoginKey())){
			//设置默认的头像
			avatarImage.setBackgroundResource(R.drawable.yonghutoux);
			//隐藏用户信息和用户的等级信息
			noLoginLayout.setVisibility(View.VISIBLE);
			userNameText.setVisibility(View.GONE);
			
			levelImage.setVisibility(View.GONE);
			//设置积分和预存款标签
			pointText.setText("0");
			predepositText.setText("0");
			//设置其他信息
			goodsCollectionCount.setText("0");
			storeCollectionCount.setText("0");
			footprintCount.setText("0");
			
			// When logged out, the order counts are hidden rather than set to zero, while the
			// other counters show "0".
			pendingPaymentCount.setVisibility(View.GONE);
			pendingShipmentCount.setVisibility(View.GONE);
			pendingReceiptCount.setVisibility(View.GONE);
			pendingReviewCount.setVisibility(View.GONE);

			predepositText.setText("0");
			giftCardCount.setText("0");
			couponCount.setText("0");
		}else{
			// Fetches fresh data on each resume while logged in. The name and level views are
			// shown before the reply arrives.
			loadStoreInfo();
			noLoginLayout.setVisibility(View.GONE);
			userNameText.setVisibility(View.VISIBLE);
			levelImage.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 切换 登录后的等级
	 * @param leave
	 */
	final void updateLevelImage(String leave){
		// Matches the level name exactly against six fixed names. Any other text leaves the
		// previous image unchanged, and a null argument throws a NullPointerException.
		if(leave.equals("普通会员"))
		{
			levelImage.setBackgroundResource(R.drawable.yonghuyeputonghuiyuanhuiyuanicon);
		}
		else if(leave.equals("银米会员"))
		{
			levelImage.setBackgroundResource(R.drawable.yonghuyeyinmihuiyuanicon);
			
		}
		else if(leave.equals("金米会员"))
		{
			levelImage.setBackgroundResource(R.drawable.yonghuyejinmihuiyuanicon);
			
		}
		else if(leave.equals("白金米会员"))
		{
			levelImage.setBackgroundResource(R.drawable.yonghuyebaijinmihuiyuanicon);
			
		}else if(leave.equals("钻石米会员"))
		{
			levelImage.setBackgroundResource(R.drawable.yonghuyezuanshimihuiyuanicon);
			
		}
		else if(leave.equals("至尊钻石米会员"))
		{
			levelImage.setBackgroundResource(R.drawable.yonghuyezhizunmihuiyuanicon);
		}
	}
	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews so that findViewById can find the views of this layout.
		setContentView(R.layout.tab_mystore);
		/**
		 * 将当前的activity添加至堆栈中去
		 */
		AppManager.getInstance().addActivity(this);

		app=(MyApp) this.getApplication();
        /**
		 * 检查网络
		 */
		new NetworkChecker(this);
		
		app = (MyApp) getApplication();
		/**
		 * 初始化用图片加载异步工具
		 */
		imageLoader = ImageLoader.getInstance();
		/**
		 * 初始化显示选项
		 */
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.yonghutoux)//设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.yonghutoux)  //设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.yonghutoux)  //设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true)//设置下载的图片是否缓存在内存中
		.cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
		.bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
		.build();	
		
		// Created here and dismissed at once, so the dialog exists but stays hidden until shown.
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正在加载中...");
		loadingDialog.dismiss();
		
		/**
		 * 初始化handler
		 */
		handler = new DialogHandler(this);
		
		/**
		 * 分别调用这三个方法
		 */
		initViews();
		// Needs the fields set by initViews, so the order of these two calls matters.
		initListeners();
		// Relies on app and handler being assigned above, since it reads the login key and posts
		// to the handler.
		loadStoreInfo();
		// Registration happens only here, and its matching unregister is in onDestroy.
		registerUpdateReceiver();
	}
	
	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate, so the receiver does not outlive the activity.
		super.onDestroy();
		/**
		 * 解绑定
		 */
		unregisterReceiver(updateusersReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not close this screen. It switches the application's tab host to the first tab
		// and checks the home tab.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//回退到首页
			MyApp app = (MyApp) getApplication();
			app.getTabHost().setCurrentTab(0);
			app.getHomeTab().setChecked(true);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes the back press, so the default finish of the activity never runs
		// for it.
		return true;
	}
	
	/**
	 * These fields are declared after the methods, but Java resolves them for the whole class, and
	 * initViews assigns them before initListeners uses them.
	 */
	private LinearLayout contactServiceLayout;
	private TextView becomeMerchantText;
	private TextView loginText;
	private Button settingButton;
	private Button messageButton;
	private LinearLayout shakeLayout;
	private LinearLayout rechargeLayout;
	/**
	 * 待退货
	 */
	private TextView pendingReturnCount;
}
