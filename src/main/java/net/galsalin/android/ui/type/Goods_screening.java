/*
 * Shows a filtered, paged list of goods. The filters (category, type, keyword, store, stock, brand
 * and price) come from intent extras. onCreate reads those extras, builds the list with a footer
 * row and requests page 1 through HttpHelper; ScreeningResultCallback receives the reply. onScroll
 * records the last visible row, and onScrollStateChanged posts message 0 to ScreeningPageHandler
 * when the list comes to rest on its final row and no load is running. A broadcast receiver for
 * the filter action is registered at creation and unregistered in onDestroy.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.adapter.GoodsAdapter;
import net.galsalin.android.model.GoodsList;
import net.galsalin.android.network.HttpHelper;

public class Goods_screening extends Activity implements AbsListView.OnScrollListener{

	private String categoryId; //分类ID
	String goodsType; //商品类型
	private String order,keyword; //排序类型
	String encodedKeyword,storeId,defaultStore,inStock,brandId,price;
	ListView goodsListView;
	Boolean loading = false; //是否正在加载下一页
	private int lastVisibleItem; //最后一条可见项
	View footerView; //底部视图
	int page = 1; //当前页，从1开始
	ArrayList<GoodsList> goodsList;
	GoodsAdapter adapter;
	
	TextView noDataText;
	SharedPreferences prefs;
	private Handler handler = new ScreeningPageHandler(this);
	private BroadcastReceiver receiver = new ScreeningFilterReceiver(this);
	
	/**
	 * 加载商品数据到列表
	 */
	public void loadGoods() {
		// brandId and price must be non-null here. The value "全部" means no filter, so it becomes
		// an empty query value.
		if (brandId.equals("全部")) {
            brandId = "";
        }
		if (price.equals("全部")) {
			price = "";
		}
		String url = null;
		if (keyword != null) {
			// When keyword is null, encodedKeyword keeps whatever it held before and is
			// concatenated as is.
			encodedKeyword = URLEncoder.encode(keyword);
		}
		// A request URL is built only when goodsType is "2".
		if (goodsType.equals("2")) {
     		// The page size is fixed at 10 and curpage follows the page field, so page 2 asks for
     		// items 11 to 20.
     		url = "http://www.mall.example/mobile/index.php?act=goods&op=goods_list"+"&gc_id="+categoryId+"&curpage="+page+"&page=10"+"&key="+goodsType+"&keyword="+encodedKeyword+"&default_store="+defaultStore+"&in_stock="+inStock+"&b_id="+brandId+"&price="+price+getStoreParam();
		}
 		
 		
		Log.e("goodslist url", url+"<--***gc_id="+categoryId+"<--****gc_type="+goodsType+"<--***order="+order);
		// The callback gets this activity so the response can update the list and paging fields.
		HttpHelper.get(url, new ScreeningResultCallback(this));
	}
	
	/**
	 * 获取店铺参数
	 * @return String
	 */
	public String getStoreParam() {
		// A null storeId adds nothing to the URL; storeId "7" appends "&store_id=7".
		if (storeId == null) {
			return "";
		}else{
			return "&store_id=" + storeId;
		}
	}
	
	public void registerScreenReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts sent with exactly this action string reach the filter receiver.
		intentFilter.addAction("12345");
		this.registerReceiver(this.receiver, intentFilter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_list);
		
		AppManager.getInstance().addActivity(this);
		// Registration happens before the network check, so onDestroy's unregisterReceiver still
		// has a matching registration when onCreate returns early.
		registerScreenReceiver();
		
		NetworkChecker checker = new NetworkChecker(this);
		// Without a network, onCreate stops here, leaving the list, adapter and filter fields
		// unset.
		if (!checker.isNetworkAvailable()) return;
		
		categoryId = getIntent().getStringExtra("gc_id");
		goodsType = getIntent().getStringExtra("gc_type");
		order = getIntent().getStringExtra("order");
		keyword = getIntent().getStringExtra("keyword");
		storeId = getIntent().getStringExtra("store_id");
		defaultStore = getIntent().getStringExtra("default_store");
		inStock = getIntent().getStringExtra("in_stock");
		brandId = getIntent().getStringExtra("b_id");
		price = getIntent().getStringExtra("price");
		
		//加载底部视图
		footerView = getLayoutInflater().inflate(R.layout.list_more_load, null);
		//初始化数据
		goodsListView = (ListView)findViewById(R.id.goodsListView);
        noDataText = (TextView)findViewById(R.id.textNoNoDatas);
		// On older Android versions the footer must be added before setAdapter, which is why it
		// comes first.
		goodsListView.addFooterView(footerView);
		
		goodsList = new ArrayList<GoodsList>();
		adapter = new GoodsAdapter(this);
		goodsListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		goodsListView.setSelection(0);
		loadGoods(); //异步加载第一页
		//item点击事件
		goodsListView.setOnItemClickListener(new ScreeningItemClickListener(this));
		//goods列表滚动监听
		goodsListView.setOnScrollListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销筛选广播接收
        unregisterReceiver(receiver);
        Log.e("onDestroy", "onDestroy");
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, with firstVisibleItem 5 and visibleItemCount 6, the last visible index is
		// 10.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer row. With 10 goods the count is 11, so the check passes
		// only when index 10, the footer, is visible and scrolling has stopped.
		if (lastVisibleItem == goodsListView.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !loading) {
			handler.sendEmptyMessage(0);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.e("onStart", "onStart");
	}

}
