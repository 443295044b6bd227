/*
 * Lets the shopper pick a goods item's spec and quantity, then buy, add it to the cart, favorite
 * it or share it. onCreate runs only when NetworkChecker reports a network: it reads goods_id and
 * shopid from the intent, wires the views, shows a loading dialog and starts GoodsTypeLoadTask on
 * a worker thread. loadGoodsDetail fills the goods fields from the detail JSON and then signals
 * the handler with 200. buildSpecViews reads goodsInfo, so it needs that load to have finished.
 * The "goods_shu" preferences are shared state: saveQuantity writes the chosen quantity there and
 * addToCart reads it back, so saveQuantity must run before addToCart.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Iterator;

import net.talranor.android.R;
import net.galsalin.android.MainActivity;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.adapter.SpecAdapter;
import net.galsalin.android.common.HttpUtil;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.model.GoodsDetails;
import net.galsalin.android.model.Spec;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.ui.custom.MyGridView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品规格与数量选择页
 * 
 */
public class Goods_Type_Activity extends Activity {
	ImageView img;
	TextView test, price, quantity, reduce, add, now;
	MyApp app;
	Dialog loadingDialog;
	/**
	 * goodsimages comes from splitting the comma-separated goods_image value, so "a.jpg,b.jpg"
	 * gives two entries.
	 */
	String goods_id, goods_name, goods_jiag, shopid, goodsimages[];//简单商品信息
	GoodsDetails goodsInfo;//详细商品信息
	/**
	 * storage is parsed from goods_storage, and purchase is parsed from upper_limit. purchase
	 * stays 0 when the detail gives no limit.
	 */
	int len = 1, storage = 0, purchase = 0;
	PopupWindow popupWindow;
	/**
	 * The handler is created during field initialisation with a reference to this activity, so it
	 * exists before onCreate starts the background load.
	 */
	Handler handler = new GoodsTypeHandler(this);
	LinearLayout linearSpec;
	String goodsSpecList;
	String testgoods;

	/**
	 * Uses findViewById, so it must run after setContentView. The quantity views get their
	 * listeners here, before any goods data has loaded.
	 */
	public void initViews() {

		img = (ImageView) findViewById(R.id.leix_image);// 图片
		test = (TextView) findViewById(R.id.leix_biaot);// 标题
		price = (TextView) findViewById(R.id.leix_jiag);// 价格
		linearSpec = (LinearLayout) findViewById(R.id.linearSpec);
		app = (MyApp) getApplication();// 全局类

		// 商品的加减数量设置
		reduce = (TextView) findViewById(R.id.goods_jianshao);// 减少数量
		reduce.setOnClickListener(new QuantityDecreaseListener(this));

		quantity = (TextView) findViewById(R.id.goods_dongtsl);// 商品数量
		add = (TextView) findViewById(R.id.goods_zengjia);// 增加数量
		add.setOnClickListener(new QuantityIncreaseListener(this));

		// 立即购买
		now = (TextView) findViewById(R.id.leix_qued);
		now.setOnClickListener(new BuyNowListener(this));

	}
	

	/**
	 * Builds the product page link from shopid and goodid, then sets a generic share text and a
	 * per-platform content object on one UMSocialService before opening the share panel. Every
	 * platform gets the same text with the same suffix.
	 */
	public void shareGoods(final Activity context, String test, String imgurl,String shopid,String goodid) {
		 String url="http://www.store.example/wap/tmpl/product_detail.html?"+"store_id="+shopid+"&goods_id="+goodid;
		 UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		mController.setShareContent( test+"(分享自@示例商城)");
		UMWebPage umWebPage = new UMWebPage(url);
		mController.setShareMedia(umWebPage);
	         // 删除所需要删除的平台的icon，不进行分享
				mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN,SHARE_MEDIA.EMAIL,SHARE_MEDIA.SMS,
						SHARE_MEDIA.TENCENT);
			 // 设置微信好友分享内容
			 UMWXHandler wxHandler=mController.getConfig().supportWXPlatform(context, "YOUR_WX_APP_ID", url);
			 UMImage umImage=new UMImage(context, imgurl);
			
			 WeiXinShareContent weixinContent = new WeiXinShareContent(umImage);	
			wxHandler.setWXTitle("没货店也能开店");
			weixinContent.setShareContent(test+"(分享自@示例商城)");
			weixinContent.setTargetUrl(url);
			mController.setShareMedia(weixinContent);
			
			
            // 设置微信朋友圈分享内容
            UMWXHandler circleHandler=mController.getConfig().supportWXCirclePlatform(context, "YOUR_WX_APP_ID", url);
            CircleShareContent circleMedia = new CircleShareContent(new UMImage(context, imgurl));
            circleHandler.setCircleTitle(test+"(分享自@示例商城)");
            circleMedia.setShareContent(test+"(分享自@示例商城)");
            circleMedia.setTargetUrl(url);
            mController.setShareMedia(circleMedia);

	         // 设置QQ空间的分享内容
	         QZoneShareContent qzone = new QZoneShareContent();
	         qzone.setShareImage(new UMImage(context, imgurl));
	         qzone.setTargetUrl(url);
	         qzone.setShareContent(test+"(分享自@示例商城)");
	         mController.setShareMedia(qzone);

	         //设置新浪微博分享内容
	         SinaShareContent sinaContent = new SinaShareContent();
	         sinaContent.setShareImage(new UMImage(context, imgurl));
	         // Unlike the other platforms, the Sina content sets no target URL, so the link is
	         // written into the share text itself.
	         sinaContent.setShareContent(test+"(分享自@示例商城) 小伙伴们快点进来吧:" + url);
	         mController.setShareMedia(sinaContent);



		// This is called last, so the panel opens with every platform's content already set.
		mController.openShare(context, false);
	}
	
	/**
	 * 添加收藏
	 * @param id 商品Id
	 */
	public void addFavorite(String id){
		// Posts goods_id together with the login key from MyApp, and FavoriteResponseCallback
		// handles the reply.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("goods_id", id);
		params.put("key", app.getLoginKey());
		HttpHelper.post("https://www.store.example/mobile/index.php?act=member_favorites&op=favorites_add", 
				params, new FavoriteResponseCallback(this));
	}
	
	
	//获得商品详细信息
	public void loadGoodsDetail() throws JSONException{
		// HttpUtil.httpGet blocks, so this must run off the main thread. Only a "code" of "200"
		// fills the fields and signals the handler; any other code sends nothing. An IOException
		// is printed and swallowed, while a JSONException reaches the caller.
		try {
			// 请求数据
			String method = "http://www.store.example/mobile/index.php?act=goods&op=goods_detail&goods_id="
					+ goods_id;
			String jsonString = HttpUtil.httpGet(method);
			JSONObject json = new JSONObject(jsonString);
			if (json.has("code")
					&& json.optString("code").equals(
							"200")) {
				// 成功请求数据
				String detailJSON = json.optString("datas");
				JSONObject detailObject = new JSONObject(detailJSON);

				// getString throws a JSONException when goods_image is missing, which ends the
				// load before the handler is signalled.
				goodsimages=detailObject.getString("goods_image").split(",");
				String goods = detailObject.optString("goods_info");
				// 构造简单商品信息
				JSONObject goodsObj = new JSONObject(goods);

				goods_name = goodsObj.optString("goods_name");
				goods_jiag = goodsObj.optString("goods_price");
				 // The same goods_info string is parsed a second time into a GoodsDetails object,
				 // which buildSpecViews later reads.
				 goodsInfo=GoodsDetails.newInstanceList(detailObject.getString("goods_info"));
				// Integer.parseInt throws NumberFormatException if goods_storage is not a plain
				// integer.
				storage=Integer.parseInt(goodsInfo.getGoods_storage());
				goodsSpecList = detailObject.getString("spec_list");
				
				
				
				// A null value, an empty value or the literal text "null" all leave purchase at 0.
				// For example, "5" gives purchase = 5.
				if(goodsInfo.getUpper_limit()!=null&&!goodsInfo.getUpper_limit().equals("")&&!goodsInfo.getUpper_limit().equals("null")){
					purchase = Integer.parseInt(goodsInfo.getUpper_limit());// 限制购买数量
				}

				// This is sent only after every field is set, so the handler sees complete data.
				handler.sendEmptyMessage(200);

			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addToCart(String goods_id) {
		loadingDialog=LoadingDialogActivity.createLoadingDialog(
				Goods_Type_Activity.this, "正在加载中...");
		// The quantity must have been saved by saveQuantity first. An empty or non-numeric value
		// makes parseInt throw NumberFormatException.
		SharedPreferences aquantity=getSharedPreferences("goods_shu", Context.MODE_PRIVATE);
		String quant=aquantity.getString("shuliang", "");
		int cart_quantity=Integer.parseInt(quant);
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("goods_id", goods_id);
		params.put("key", app.getLoginKey());
		params.put("quantity", cart_quantity + "");
		HttpHelper.post("http://www.store.example/mobile/index.php?act=member_cart&op=cart_add", params, new CartResponseCallback(this));
		
	}

	// 从后台加载数据
	public void loadGoodsInBackground() {
		loadingDialog=LoadingDialogActivity.createLoadingDialog(
				Goods_Type_Activity.this, "正在加载中...");
		// The task runs on its own thread, so the loading dialog shown above must be closed
		// elsewhere.
		new Thread(new GoodsTypeLoadTask(this)).start();

	}

	public void cart_product(View v) {
		Intent it = new Intent(this, MainActivity.class);
		// Opens MainActivity with tab_id 3, then hands off to AppManager.exitApp.
		it.putExtra("tab_id", 3);
		startActivity(it);
		AppManager.getInstance().exitApp();
	}
	
 /**
  *动态添加规格view
  */
	public void buildSpecViews(){
		// Requires goodsInfo, which loadGoodsDetail sets. Each key of spec_name becomes one row.
		// The matching spec_value entry is a JSON object of value id to value name, which becomes
		// the row's Spec list.
		try {
			JSONObject specNameObject = new JSONObject(goodsInfo.getSpec_name());
			JSONObject specValueObject=new JSONObject(goodsInfo.getSpec_value());
			JSONObject goodSpecObject = new JSONObject(goodsInfo.getGoods_spec());
			Iterator specNameIte=specNameObject.keys();
			Iterator goodSpecIte=goodSpecObject.keys();
			//传递过来的是已选中的规格
			int selectSpecID[]=new int[specNameObject.length()];
			ArrayList<String> selectName=new ArrayList<String>();
			
			String oriSpecValueName;
			int i=0;
			while(specNameIte.hasNext()){
				ArrayList<Spec> specList=new ArrayList<Spec>();
				String oriSpecName=specNameIte.next().toString();
				String oriSpecObject=specNameObject.getString(oriSpecName);//规格名称：颜色，尺码等
				String oriSpecValue=specValueObject.getString(oriSpecName);//规格名-规格值列表 json
				
				//得到对应的规格值列表
				JSONObject oriSpecValueObject=new JSONObject(oriSpecValue);
				Iterator oriSpecValueIte=oriSpecValueObject.keys();
				
				while(oriSpecValueIte.hasNext()){
					String specValueID=oriSpecValueIte.next().toString();
					oriSpecValueName=oriSpecValueObject.getString(specValueID);
					Spec spec=new Spec();
					spec.setSpecID(specValueID);
					spec.setSpecName(oriSpecValueName);
					specList.add(spec);
					
				}
				// 初始化规格view
				View specView = LayoutInflater.from(this).inflate(R.layout.goods_details_spec_view, null);
				//规格名
				TextView textSpecName = (TextView)specView.findViewById(R.id.textSpecName);
				//规格值项Grid
				MyGridView specValueGrid = (MyGridView)specView.findViewById(R.id.gridViewSpec);
				SpecAdapter specAdapter = new SpecAdapter(this);
				textSpecName.setText(oriSpecObject);
              	
				// goods_spec keys are paired with spec_name keys by iteration position. goods_spec
				// needs at least as many keys, or next() throws NoSuchElementException, which the
				// JSONException catch does not handle.
				String selSpecId = goodSpecIte.next().toString();
				String selSpecName = goodSpecObject.getString(selSpecId);
				selectSpecID[i]=Integer.parseInt(selSpecId);
				// selectName grows by one entry per row, so row i passes the names chosen in rows
				// 0 through i.
				selectName.add(selSpecName);
				specAdapter.setSelectedNames(selectName);
				specAdapter.setSpecs(specList);
				specValueGrid.setAdapter(specAdapter);
				specAdapter.notifyDataSetChanged();
				linearSpec.addView(specView);
				// The listener gets the grid, the shared id array and this row's adapter.
				specValueGrid.setOnItemClickListener(new SpecItemClickListener(this, specValueGrid, selectSpecID,specAdapter));
				i++;
			
			}
		}catch (JSONException e) {
			// Rows added before the failing key stay on screen.
			e.printStackTrace();
		}
	}

	// 保存当前选择的购买数量
	public void saveQuantity() {
		System.out.println("");
		quantity.getText().toString();
		SharedPreferences.Editor editor = getSharedPreferences("goods_shu", Context.MODE_PRIVATE).edit();
		// Stores the text shown in the quantity view, and addToCart parses it as an integer.
		editor.putString("shuliang", quantity.getText().toString());
		// The "test" key is also read in onCreate and rewritten in onKeyDown.
		editor.putString("test", "3");
		// commit writes synchronously, so a read straight afterwards sees the new quantity.
		editor.commit();
	}

	public void fanhui(View view) {
		finish();
	}

	/**
	 * 更多中的popup切换
	 * 
	 * @param anchorView
	 */
	private void togglePopup(View anchorView) {
		// A non-null popupWindow is dismissed; otherwise a new popup is built and shown under
		// anchorView.
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			initPopuptWindow(anchorView);
		}
	}

	public void initPopuptWindow(View anchorView) {
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.goodsxx_pop, null, false);
		// The last argument makes the popup focusable, so it can receive the key events that
		// PopupKeyListener handles.
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// The popup is shown before its listeners are attached, which all happens in the same
		// call.
		popupWindow.showAsDropDown(anchorView);

		popupWindow_view.setOnTouchListener(new PopupTouchListener(this));
		
		
		popupWindow_view.setBackgroundDrawable(new BitmapDrawable());
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);
		// 监听菜单的键盘事件
		popupWindow_view.setOnKeyListener(new PopupKeyListener(this));

		// popupView里面的事件处理
		TextView shouc = (TextView) popupWindow_view.findViewById(R.id.pop_shouc);
		shouc.setOnClickListener(new CartIdClickListener(this));

		TextView fenx = (TextView) popupWindow_view.findViewById(R.id.pop_fengx);
		fenx.setOnClickListener(new AddToCartListener(this));
	}


	public void more_test(View v) {
		togglePopup(v);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_type);
		AppManager.getInstance().addActivity(this);
		RelativeLayout dangqian_layout = (RelativeLayout) findViewById(R.id.testagoods_leix);
		dangqian_layout.setBackgroundColor(getResources().getColor(
				R.color.goods_xiangxi_hong));
		NetworkChecker cnc = new NetworkChecker(this);
		// 连接上网络返回true
		if (cnc.isNetworkAvailable()) {
			// goods_id is used in the detail request, so it must be set before
			// loadGoodsInBackground runs.
			goods_id = getIntent().getStringExtra("goods_id");
			shopid = getIntent().getStringExtra("shopid");
			// Reads "test" into testgoods and writes "leixing" = "2" into the same "goods_shu"
			// store.
			SharedPreferences testgoods_love = getSharedPreferences("goods_shu", Context.MODE_PRIVATE);
			testgoods = testgoods_love.getString("test", "");
			SharedPreferences.Editor editor = testgoods_love.edit();
			editor.putString("leixing", "2");
			editor.commit();
			// 初始化控件
			initViews();
			// 启动后台加载
			loadGoodsInBackground();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	// 按下返回键时记录标记并关闭页面
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// Only the first back press counts (repeat count 0). It makes sure "test" holds "1",
		// commits, and closes the page.
		if (KeyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			SharedPreferences testgoods_love = getSharedPreferences(
					"goods_shu", 0);
			testgoods = testgoods_love.getString("test", "");
			// 实例化Editor对象
			SharedPreferences.Editor editor = testgoods_love.edit();

			if (testgoods.equals("1"))

			{
			} else {
				editor.putString("test", "1");
			}

			editor.commit();
			finish();
		}
		// Returns false for every key without calling super, so the base class's key handling does
		// not run here.
		return false;
	}

	/**
	 * 网络判断
	 * 
	 * @return
	 */
	public boolean isNetworkAvailable() {
		// Wi-Fi is checked first. getNetworkInfo for mobile may return null, so that case counts
		// as not connected. The toast appears only when neither network is connected.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifi.isConnected()) {
			return true;
		}

		if (gprs != null && gprs.isConnected()) {
			return true;
		}

		if (!wifi.isConnected() && (gprs == null || !gprs.isConnected())) {
			Toast.makeText(Goods_Type_Activity.this, "网络断开连接", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		return true;
	}

}
