/*
 * Shows one product's details for the goods id that the hosting activity passes in its intent.
 * onCreateView starts a Volley request whose replies go to GoodsDetailResponseListener and
 * GoodsDetailErrorListener. Most fields are package-private state shared with this package's
 * listener classes, such as quantity, price, goodsDetails, goods_images and both popups. A spec
 * popup is built from the JSON in goodsDetails, and an installment popup dims the window while it
 * is open. Freight is fetched on a worker thread and reported back through GoodsDetailHandler with
 * message codes 2000 and 500.
 */
package com.galsalin.android.ui.fenlei;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.image.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.talranor.android.R;
import net.selrozo.image.NumberUtils;
import net.selrozo.image.ToastUtils;
import net.galsalin.android.ViewHelper;
import net.galsalin.android.adapter.SpecAdapter;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mifinance.ui.activity.PreminingGoodsActivity;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.model.GoodsDetails;
import net.galsalin.android.model.Spec;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyGridView;
import net.galsalin.android.ui.mystore.LoginActivity;
import net.galsalin.android.ui.type.BuyStep1Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class GoodsDetailFragment extends Fragment implements View.OnClickListener {
	private ViewPager viewPager; // android-support-v4中的滑动组件
	ArrayList<ImageView> imageViews; // 滑动的图片集合

	private PopupWindow popupWindow;
	private ImageView closeButton;

	/**
	 * Static, so every instance shares it; initViewPager sets it to the application context, and
	 * showToast depends on that.
	 */
	static Context context;
	public LinearLayout specLayout;
	JSONArray spec_name_array;
	JSONArray spec_value_array;

	PopupWindow specPopup;
	LinearLayout gradientLayout;
	ArrayList<HashMap<String, Object>> infolist;

	ImageView shopImage;
	TextView shopName;
	TextView shopScore;
	TextView shopLocation;
	TextView freightView;
	LinearLayout commentLayout;
	TextView userName;
	TextView firstComment;
	TextView commentTime;
	LinearLayout installmentLayout;
	TextView goodsPrice;
	TextView goodsName;
	ImageView userAvatar;
	TextView model;
	LinearLayout gradientLayout1;
	LinearLayout gradientLayout2;
	LinearLayout gradientLayout3;
	TextView numLow1;
	TextView numLow2;
	TextView numLow3;
	TextView price1;
	TextView price2;
	TextView price3;
	LinearLayout preminingLayout;
	ViewHelper viewHelper;

	String shopId;
	HashMap<String, Object> orderParams;
	String goodsId;// 商品Id
	String goodsImageUrl;// 商品图片
	String goodsTitle;
	Dialog dialog;
	
	String price;// 商品单价
	String remark;
	String shopDetail;
	TextView goodsCount;
	TextView selectedCount;
	TextView commentCountView;
	TextView deliveryText;
	TextView deliveryAddress;
	TextView pageIndicator;
	/**
	 * Upper bound checked in onClick against price times quantity before the installment popup may
	 * open.
	 */
	int installmentLimit;
	int stock = 0;// 库存

	String[] goods_images;

	/**
	 * One Toast is reused, so a new message replaces the text of the current one instead of
	 * queuing another toast.
	 */
	private static Toast toast = null;

	/**
	 * Needs the static context to have been set by initViewPager before the first call, because
	 * the Toast is created from it.
	 */
	public static void showToast(String info) {
		if (toast == null) {
			toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
		} else {
			toast.setText(info);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	View rootView;
	String goodsVerify;

	Float shopRating;

	String freight;

	String label;

	String avatarUrl;
	String memberName = "";
	String commentContent;
	boolean loaded = false;
	int loadState = 1;
	String commentAddTime;
	String specList;
	int imageCount;
	String marketPrice;
	String errorMessage;
	boolean freeShipping;
	boolean installmentEnabled;
	View areaArrow;
	HashMap<String, Object> storeInfo;
	JSONArray monthlyPayArray;
	JSONArray feeArray;
	int currentPage = 1;
	boolean typeYoufou = false;
	int selectedIndex = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup cgontainer,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout_* attributes are not resolved against
		// the container.
		rootView = inflater.inflate(R.layout.goodsdetails_fragment, null);

		// The hosting activity must supply the goods_id extra; every later request and intent
		// reuses this id.
		goodsId = getActivity().getIntent().getStringExtra("goods_id");
		
		// Must be assigned before loadGoodsDetail, because the request URL includes
		// app.getLoginKey().
		app = (MyApp) getActivity().getApplication();

		// The request is asynchronous, so the views are still unbound when the fragment's view is
		// returned.
		loadGoodsDetail();
		return rootView;
	}

	/**
	 * Requires goods_images and price to be loaded. price must parse as a double, or
	 * Double.valueOf throws before the popup is built.
	 */
	private void showInstallmentPopup() {

		LayoutInflater inflater = getActivity().getLayoutInflater();
		final View layout = inflater.inflate(R.layout.popwindow_fenqi, null,
				false);

		closeButton = (ImageView) layout.findViewById(R.id.iv_close);
		closeButton.setOnClickListener(this);

		Button addCart = (Button) layout.findViewById(R.id.btn_addcar);
		Button buy = (Button) layout.findViewById(R.id.btn_buy);

		ImageView productImage = (ImageView) layout
				.findViewById(R.id.iv_goodsImage);
		if (goods_images.length > 0) {
			Glide.with(getActivity())
					.load(goods_images[0])
					.into(productImage);
		}

		TextView title = (TextView) layout.findViewById(R.id.tv_goodstitle);
		title.setText(goodsTitle);

		final TextView price = (TextView) layout.findViewById(R.id.tv_goodsPrice);
		// Example: price "19.99" and quantity 3 give about 59.97, which is passed to roundDecimal
		// with 2 places; the same value fills all three amount fields.
		final double sum = NumberUtils.roundDecimal(Double.valueOf(GoodsDetailFragment.this.price) * quantity,2);
		price.setText(String.valueOf(sum));
		
		TextView number = (TextView) layout.findViewById(R.id.tv_goodsNum);
		number.setText("x" + String.valueOf(this.quantity));
		
		final TextView jieshu = (TextView) layout.findViewById(R.id.tv_fenqiNum);
		
		final TextView jieshuMoney = (TextView) layout.findViewById(R.id.tv_fenqiMoney);
		// Until the seek bar moves, the installment amount equals the full sum and the fee text
		// reads 0.00.
		jieshuMoney.setText(String.valueOf(sum));
		
		final TextView goodsSum = (TextView) layout.findViewById(R.id.tv_fenqiTotal);
		goodsSum.setText("¥" + String.valueOf(sum) + "（含0.00元手续费）");
		

		final SeekBar seekBar = (SeekBar) layout.findViewById(R.id.seekbar_fenqi);

		addCart.setOnClickListener(this);
		buy.setOnClickListener(this);
		// The seek listener is handed the three text views so it can rewrite them when the seek
		// bar moves.
		seekBar.setOnSeekBarChangeListener(new InstallmentSeekListener(this, jieshu, jieshuMoney, goodsSum));
		popupWindow = new PopupWindow(layout,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focus, outside touch and a non-null background together let a touch outside the popup
		// dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Dims the whole activity window to 0.7 alpha; dismissPopup restores it to 1.0, so the two
		// must stay paired.
		final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = 0.7f; // 0.0-1.0
		getActivity().getWindow().setAttributes(lp);
		// 设置弹出动画
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);

		// Anchored to ll_details, which must exist in the activity's layout, not in this
		// fragment's rootView.
		popupWindow.showAtLocation(
				(View) getActivity().findViewById(R.id.ll_details),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		layout.setOnTouchListener(new ImageTouchListener(this));

		popupWindow.setOnDismissListener(new PopupDismissListener(this));

	}

	/**
	 * Needs rootView from onCreateView. It binds the detail views and wires their listeners, and
	 * it resets infolist to a new empty list on each call.
	 */
	public void initViews() {

		gradientLayout1 = (LinearLayout) rootView
				.findViewById(R.id.gradient_layout1);
		gradientLayout2 = (LinearLayout) rootView
				.findViewById(R.id.gradient_layout2);
		gradientLayout3 = (LinearLayout) rootView
				.findViewById(R.id.gradient_layout3);
		numLow1 = (TextView) rootView.findViewById(R.id.num_low1);
		numLow2 = (TextView) rootView.findViewById(R.id.num_low2);
		numLow3 = (TextView) rootView.findViewById(R.id.num_low3);

		price1 = (TextView) rootView.findViewById(R.id.price1);
		price2 = (TextView) rootView.findViewById(R.id.price2);
		price3 = (TextView) rootView.findViewById(R.id.price3);
		gradientLayout = (LinearLayout) rootView
				.findViewById(R.id.gradient_layout);

		infolist = new ArrayList<HashMap<String, Object>>();

		viewHelper = new ViewHelper(getActivity());

		pageIndicator = (TextView) rootView.findViewById(R.id.goods_jiyeshuid);

		installmentLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_jiexinfenqi);
		// Both layouts route to this fragment's onClick, which dispatches on the view id.
		installmentLayout.setOnClickListener(this);

		preminingLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_yucai);
		preminingLayout.setOnClickListener(this);

		goodsName = (TextView) rootView
				.findViewById(R.id.goodsdefrag_goodsname);
		goodsPrice = (TextView) rootView
				.findViewById(R.id.goodsdefrag_goodsjiage);

		shopLocation = (TextView) rootView
				.findViewById(R.id.goodsdefrag_fahuodianpu);
		deliveryAddress = (TextView) rootView
				.findViewById(R.id.goodsdefrag_shouhuodi);
		deliveryText = (TextView) rootView.findViewById(R.id.tv_peisong);
		areaArrow = rootView.findViewById(R.id.goodsdefrag_jiantou);

		model = (TextView) rootView.findViewById(R.id.goodsdefrag_xinghao);

		freightView = (TextView) rootView.findViewById(R.id.goodsdefrag_yunfeiprice);

		/** 选择地址 */
		View layout_addsite = rootView
				.findViewById(R.id.layout_addsid_goods);
		// The delivery-area row gets its own listener instead of going through onClick.
		layout_addsite.setOnClickListener(new AreaClickListener(this));
		/** 第一条评论数据 */
		commentLayout = (LinearLayout) rootView
				.findViewById(R.id.goodsfragment_pinjialayout);

		commentCountView = (TextView) rootView.findViewById(R.id.goodsdefrag_pinlunrenshu);

		userName = (TextView) rootView
				.findViewById(R.id.goodsdefrag_username);

		firstComment = (TextView) rootView
				.findViewById(R.id.goodsdefrag_fristpinl);

		commentTime = (TextView) rootView.findViewById(R.id.goodsdefrag_pinltime);
		userAvatar = (ImageView) rootView
				.findViewById(R.id.goodsdefrag_usertouxiang);

		shopImage = (ImageView) rootView
				.findViewById(R.id.goodsfrag_shop_timage);
		shopName = (TextView) rootView
				.findViewById(R.id.goodsfrag_shop_tname);

		shopScore = (TextView) rootView
				.findViewById(R.id.shopdfragment_fenshu);

		/** 产品详情中商品数量布局 */
		goodsCount = (TextView) rootView
				.findViewById(R.id.goodsdefrag_geshu);
		TextView minusTextview = (TextView) rootView
				.findViewById(R.id.goodsdefrag_jianshao);
		/** 减少 */
		minusTextview.setOnClickListener(new MinusClickListener(this));

		selectedCount = (TextView) rootView
				.findViewById(R.id.goodsdefrag_xuangeshu);
		TextView addTextview = (TextView) rootView
				.findViewById(R.id.goodsdefrag_zengjia);
		/** 增加 */
		addTextview.setOnClickListener(new PlusClickListener(this));

		// 进入店铺
		View enterShop = rootView
				.findViewById(R.id.rl_enterShop);
		enterShop.setOnClickListener(new StoreClickListener(this));

		// 评论
		rootView.findViewById(R.id.goodsxixi_pinlunlayout).setOnClickListener(
				new EvaluationClickListener(this));
	}

	// 将商品添加到购物车
	public void addToCart(String id, String goods_num) {

		// Callers check the login key before calling, because the key is sent as a POST parameter;
		// AddCartResponseListener handles the reply.
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("goods_id", id);
		mapParams.put("key", app.getLoginKey());
		mapParams.put("quantity", goods_num);

		AddCartResponseListener listener=new AddCartResponseListener(this);
		HttpHelper.post("http://www.mall.example/mobile/index.php?act=member_cart&op=cart_add",
				mapParams, listener);
	}

	boolean flag = false;
	/**
	 * id and tid together form the freight query in fetchFreight.
	 */
	String id = "";
	/**
	 * Sent under the key testaa by both getShareParams and getOrderParams.
	 */
	String testValue = "false";
	
	/**
	 * Needs goods_images to be non-null and the view bound by initViews, since the last line
	 * writes to it.
	 */
	public void initViewPager() {
		rootView.findViewById(R.id.goods_leixing_viewid).setOnClickListener(
				new SpecClickListener(this));
		// Also sets the static context that showToast depends on.
		context = getActivity().getApplicationContext();
		viewPager = (ViewPager) rootView
				.findViewById(R.id.goodspageview);
		imageViews = new ArrayList<ImageView>();
		
		RelativeLayout.LayoutParams linearParams;
		
		// 初始化图片资源
        for (int i  = 0; i < goods_images.length; i++) {
        	// One ImageView per image URL, each showing a placeholder drawable until its image
        	// loads.
        	ImageView img = new ImageView(getActivity());
        	img.setScaleType(ImageView.ScaleType.FIT_XY);
        	ImageLoader.with(getActivity()).load(goods_images[i]).placeholder(R.drawable.default_goods_image_240).into(img);
            imageViews.add(img);
        }

		WindowManager s = getActivity().getWindowManager();
		int imageWidth = s.getDefaultDisplay().getWidth();
		int imageHeight = s.getDefaultDisplay().getHeight();
		
		// 图片区域为正方形，高度取屏幕宽度
		 linearParams = new RelativeLayout.LayoutParams(
		         RelativeLayout.LayoutParams.FILL_PARENT,
		         imageWidth);
		viewPager.setLayoutParams(linearParams);

		viewPager.setAdapter(new ImagePagerAdapter(this));
		// 设置一个监听器，当ViewPager中的页面改变时调用
		viewPager.setOnPageChangeListener(new GoodsImagePageChangeListener(this));

		// Starts at "1/N"; the page-change listener receives this fragment and can update the
		// indicator.
		pageIndicator.setText("1" + "/" + imageViews.size());
	}

	public void loadGoodsDetail() {
		// Dialog creation depends only on the dialog field, so it is skipped while a dialog is
		// still referenced there.
		if (dialog == null) {
			loadingDialog = LoadingDialogActivity.createLoadingDialog(getActivity(),
					"正在加载中...");
		}

		Log.e("url", "http://www.mall.example/mobile/index.php?act=goods&op=goods_detail&goods_id=" + goodsId);

		// The queue is static, so it is built once from the application context and shared by all
		// instances of this fragment.
		if (requestQueue == null) {
			requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getActivity().getApplicationContext());
		}
		// The login key travels in the query string; both listeners receive this fragment so they
		// can fill its fields and views.
		requestQueue.add(
				new com.android.volley.toolbox.StringRequest("https://www.mall.example/mobile/index.php?act=goods&op=goods_detail&goods_id="
						+ goodsId + "&key=" + app.getLoginKey(),
						new GoodsDetailResponseListener(this),
						new GoodsDetailErrorListener(this)));
	}

	/**
	 * Uses the specPopup reference as its shown-state flag. The touch and back-key listeners null
	 * it after dismissing, so the next call builds a fresh popup.
	 */
	public void toggleSpecPopup() {
		 if (specPopup != null)  
         {  
			specPopup.dismiss(); 
         }  
         else  
         {  
         	showSpecPopup();  
         }   
	}
	
	public void showSpecPopup() {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		final View specPopupView = inflater.inflate(R.layout.goods_style_pop,
				null, false);
		specLayout = (LinearLayout) specPopupView
				.findViewById(R.id.pop_goodsstyle_layouid);

		ImageView imageview = (ImageView) specPopupView
				.findViewById(R.id.imageview_goods_pop);
		ImageLoader.with(getActivity()).load(goodsImageUrl).into(imageview);

		TextView goods_ti = (TextView) specPopupView
				.findViewById(R.id.xiangxi_pop_telti);
		goods_ti.setText(goodsTitle);

		TextView goods_jiage = (TextView) specPopupView
				.findViewById(R.id.xiangxi_jiage_pop);
		goods_jiage.setText("￥"+price);

		DisplayMetrics display = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);

		// With a screen 1920 px tall, the popup is full width and 1440 px high, which is three
		// quarters of the screen.
		int width = display.widthPixels / 2;
		int height = display.heightPixels;
		specPopup = new PopupWindow(specPopupView, ViewGroup.LayoutParams.FILL_PARENT,
				height * 3 / 4, true);
		specPopup.showAtLocation(
				(View) getActivity().findViewById(R.id.goodsxiangxi_dibuid),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		/** 触摸弹出框之后使得弹出框消失 */
		specPopupView.setOnTouchListener(new PopupTouchDismissListener(this));
		/** 设置透明背景 */
		specPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));

		/**
		 * 将弹出Popup的focus设置为true，那么在TouchModel环境下，点击返回键才能触发dismiss事件
		 * */
		specPopupView.setFocusable(true);
		specPopupView.setFocusableInTouchMode(true);
		/** 响应返回键事件 */
		specPopupView.setOnKeyListener(new SpecPopupKeyListener(this));
		// Must run after specLayout is assigned from this popup's view, because each spec row is
		// added to it.
		buildSpecViews();
		specPopupView.findViewById(R.id.jiarugouwu_popgoods)
				.setOnClickListener(new AddCartClickListener(this));
		specPopupView.findViewById(R.id.lijigoumai_popgoods)
				.setOnClickListener(new BuyNowClickListener(this));

	}

	/**
	 * Builds one row per spec name from three JSON strings in goodsDetails. For example, spec_name
	 * {"1":"Color"}, spec_value {"1":{"12":"Red","13":"Blue"}} and goods_spec {"12":"Red"} give
	 * one row titled Color with a grid of Red and Blue. That row stores 12 in specIDs[0] and "Red"
	 * in the selected list.
	 */
	public void buildSpecViews() {
		try {
			JSONObject spec_name = new JSONObject(goodsDetails.getSpec_name());
			JSONObject spec_value = new JSONObject(goodsDetails.getSpec_value());
			JSONObject goods_spec = new JSONObject(goodsDetails.getGoods_spec());
			// The i-th key of spec_name is paired with the i-th key of goods_spec by iteration
			// order. goods_spec therefore needs at least as many keys as spec_name, or
			// keys_spec.next() throws.
			Iterator<String> keys = spec_name.keys();
			Iterator<String> keys_spec = goods_spec.keys();
			int[] specIDs = new int[spec_name.length()];
			ArrayList<String> specValueIDs = new ArrayList<String>();
			int index = 0;
			while (keys.hasNext()) {
				ArrayList<Spec> specList = new ArrayList<Spec>();
				String key = keys.next().toString();
				String g_name = spec_name.getString(key);
				String g_value = spec_value.getString(key);
				JSONObject value = new JSONObject(g_value);
				Iterator<String> value_keys = value.keys();
				while (value_keys.hasNext()) {
					String value_key = value_keys.next().toString();
					String value_value = value.getString(value_key);
					Spec spec = new Spec();
					spec.setSpecID(value_key);
					spec.setSpecName(value_value);
					specList.add(spec);
				}

				LayoutInflater inflater2 = LayoutInflater.from(getActivity());
				View goodsSpecsView = inflater2.inflate(
						R.layout.goods_details_spec_view, null);
				TextView valueText = (TextView) goodsSpecsView
						.findViewById(R.id.textSpecName);
				MyGridView gridView = (MyGridView) goodsSpecsView
						.findViewById(R.id.gridViewSpec);
				SpecAdapter specAdapter = new SpecAdapter(getActivity());
				valueText.setText(g_name);
				String key_spec = keys_spec.next().toString();
				String goods_spec_id = goods_spec.getString(key_spec);
				// goods_spec keys must be integer strings, or parseInt throws
				// NumberFormatException, which the JSONException catch does not handle.
				specIDs[index] = Integer.parseInt(key_spec);
				specValueIDs.add(goods_spec_id);
				// specValueIDs grows by one entry per row, so row n's adapter is given a list
				// holding the selections of rows 0 through n at that moment.
				specAdapter.setSelectedNames(specValueIDs);
				specAdapter.setSpecs(specList);
				gridView.setAdapter(specAdapter);
				specAdapter.notifyDataSetChanged();
				specLayout.addView(goodsSpecsView);
				// Every row's listener gets the same specIDs array, which later rows keep filling
				// as the loop continues.
				gridView.setOnItemClickListener(new SpecItemClickListener(this, gridView, specIDs, specAdapter));

				index++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Clears the field after dismissing, so later checks of dialog see it as gone.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public void requestFreight() {
		// Runs on a new thread because Android forbids network calls on the main thread.
		new Thread(new RefreshRunnable(this)).start();
	}
	
	String tid = "";
				
	/**
	 * Blocking network call, so it must run off the main thread. A "200" code stores datas in
	 * freight and sends 2000. A reply with no code sends 2000 and leaves freight unchanged. Any
	 * other code sends nothing. IO and JSON failures send 500.
	 */
	public void fetchFreight() {

		try {
			System.out.println("test");
			String html = HttpUtil.httpGet("http://www.mall.example/mobile/index.php?act=goods&op=calc&tid="
					+ tid + "&id=" + id);
			JSONObject json = new JSONObject(html);
			if (json.has("code")) {
				if (json.optString("code").equals("200")) {
					freight = json.optString("datas");
					handler.sendEmptyMessage(2000);
				}
			} else {
				handler.sendEmptyMessage(2000);
			}
		} catch (IOException e) {
			handler.sendEmptyMessage(500);
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(500);
		}
	}

	/**
	 * Created with the no-argument constructor during field initialisation, so it binds to the
	 * looper of the thread that constructs the fragment.
	 */
	Handler handler = new GoodsDetailHandler(this);

	String goodsState;
	/**
	 * Starts at 1 and is shared with the plus, minus and popup listeners; every price sum and
	 * order parameter reads it.
	 */
	int quantity = 1;
	/**
	 * Passed as the term extra to BuyStep1Activity from the installment popup's buy button.
	 */
	int term = 1;

	String extra = "";
	
	public HashMap<String,Object> getShareParams(){
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("testaa", testValue);			
		params.put("biaotizhi", goodsTitle);
		params.put("image_urlgoods", goodsImageUrl);
		params.put("shopid", shopId);
		params.put("goods_id", goodsId);
		
		return params;
	}
	
	/**
	 * Numbers become strings, for example quantity 2 becomes "2", and typeYoufou is sent as the
	 * text "true" or "false".
	 */
	public HashMap<String,Object> getOrderParams(){
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("goods_id", goodsId);
		params.put("shuliang",quantity+"");
		params.put("goods_state", goodsState);	
		params.put("goods_verify", goodsVerify);
		params.put("goods_kucun", stock+"");
		params.put("shopid", shopId);
		
		if(typeYoufou){
			params.put("goods_type_youfou", "true");
		}else{
			params.put("goods_type_youfou", "false");
		}
		params.put("testaa", testValue);
		
		return params;
	}

	MyApp app;

	@Override
	public void onClick(View v) {
		// Computed on every click before the switch, so any click routed here needs a numeric
		// price. Example: price "100", quantity 3 and installmentLimit 250 give 300, which exceeds
		// the limit and shows the toast.
		double sum = NumberUtils.roundDecimal(Double.valueOf(price)*quantity,2);
		switch (v.getId()){
			case R.id.ll_jiexinfenqi:
				if(sum>installmentLimit)
					ToastUtils.showToast(getActivity(), "已超过分期限额");
				else
					showInstallmentPopup();
				break;
			case R.id.ll_yucai:
				Intent intent = new Intent(getActivity(),PreminingGoodsActivity.class);
				intent.putExtra("goods_id",goodsId);
				// The image URL extra is added only when at least one image exists.
				if(goods_images.length>0){
					intent.putExtra("goods_url",goods_images[0]);
				}
				// goodsDetails must already be loaded, or these getters are called on null.
				intent.putExtra("before_buy_price",goodsDetails.getBefore_buy_price());
				intent.putExtra("before_low_num",goodsDetails.getBefore_low_num());
				intent.putExtra("goods_name",goodsTitle);
				getActivity().startActivity(intent);
				break;
			case R.id.iv_close:
				dismissPopup();
				break;
			case R.id.btn_addcar:
			{
				
				// Same login check as AddCartClickListener; without a key the user is sent to the
				// login screen instead.
				if(!TextUtils.isEmpty(app.getLoginKey())){
				addToCart(goodsId,String.valueOf(quantity));
				dismissPopup();
				}else{
					ToastUtils.showToast(getActivity(), "请登陆");
					startActivity(new Intent(getActivity(),LoginActivity.class));
				}
				break;
			}
			case R.id.btn_buy:
				if(!TextUtils.isEmpty(app.getLoginKey())){
				intent = new Intent(getActivity(), BuyStep1Activity.class);
				// cart_id has the form goodsId|quantity, for example "1234|2", and the payment
				// code is fixed for this path.
				intent.putExtra("cart_id",goodsId+"|"+quantity);
				intent.putExtra("cartFlag","goodsDetailsFlag");
				intent.putExtra("shopid",shopId);
				intent.putExtra("term",term);
				intent.putExtra("payment_code","homecredit");
				intent.putExtra("goods_id",goodsId);
				getActivity().startActivity(intent);
				dismissPopup();
				}else{
					ToastUtils.showToast(getActivity(), "请登陆");
					startActivity(new Intent(getActivity(),LoginActivity.class));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Acts only while the installment popup is showing: it dismisses it, clears the reference, and
	 * undoes the 0.7 window dimming.
	 */
	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
			WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
			lp.alpha = 1f; // 0.0-1.0
			getActivity().getWindow().setAttributes(lp);
		}
	}

	Dialog loadingDialog;
	private static com.android.volley.RequestQueue requestQueue;
	//商品详情
	GoodsDetails goodsDetails;
	
}
