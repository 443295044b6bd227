/*
 * Shows a paged goods list for a category or keyword search, and can reload it with filter values
 * saved in preferences. onCreateView sets up the list, registers this fragment as the list's
 * refresh and more listener, and requests the first page. shouldInterceptScroll resets or advances
 * page before each later request. applyFilter builds a one-shot filterUrl and sets filterMode to
 * 2, so the next requestGoods sends that URL instead of the default query. One Volley queue,
 * created on the first request, serves every request until onDestroy stops it.
 */
package com.galsalin.android.ui.fenlei;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.talranor.android.R;
import net.galsalin.android.adapter.GoodsAdapter;
import net.galsalin.android.mishop.LoadingDialogActivity;
import net.galsalin.android.model.GoodsList;

/**
 * 综合优选
 */
public class ComprehensiveFragment extends Fragment implements ScrollInterceptor {

	DynamicListView listView;
	View emptyView;
	Boolean hasMore = false;
	GoodsAdapter adapter;
	int page = 1;
	/**
	 * 1 selects the default query URL. 2 makes requestGoods send filterUrl once and then reset
	 * this to 1.
	 */
	int filterMode = 1;
	/**
	 * Load-more sends a request while the new page is within pageCount.
	 */
	int pageCount = 1;
	ArrayList<GoodsList> goods;
	Dialog loadingDialog;
	String keyword;
	String gcId;
	SharedPreferences prefs;
	String url = null;
	String filterUrl;
	RequestQueue requestQueue;
	
	public ComprehensiveFragment() {
		super();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.comprehensive_layout, null);
		listView = (DynamicListView) view.findViewById(R.id.fl_comprehensive_list);
		emptyView = view.findViewById(R.id.fl_zonghetextNoNoDatas);
		goods = new ArrayList<GoodsList>();
		adapter = new GoodsAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setDoMoreWhenBottom(false);
		listView.setOnRefreshListener(this);
		listView.setOnMoreListener(this);
		loadingDialog = LoadingDialogActivity.createLoadingDialog(getActivity(), "正在加载中...");
		requestGoods();
		bindItemClick();
		return view;
	}

	@Override
	public boolean shouldInterceptScroll(DynamicListView listView, boolean isRefresh) {
		if(isRefresh){
			page = 1;
			requestGoods();
		}
		// Load-more advances page before the check. For example, with pageCount 1 the page goes
		// from 1 to 2, 1 >= 2 fails, and the list's indicators are closed without a request.
		if(!isRefresh){
			page++;			
			if(pageCount >= page){
				requestGoods();
			}else{
				this.listView.finishRefresh();
				this.listView.finishLoadMore();
			}
		}
		return false;
	}

	/**
	 * Needs the fragment arguments to be set, since keyword and gcId are read from them again on
	 * each call. A keyword that is null, empty or the text null makes the query use gc_id.
	 */
	public void requestGoods(){
		Bundle bundle = getArguments();
		keyword = bundle.getString("keyword");
		gcId = bundle.getString("gc_id");
		if(keyword == null || keyword.equals("") || keyword.equals("null")){
			url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_list&gc_id="+gcId+"&curpage="+page+"&page=10&key=";
		}else{
			String _u = URLEncoder.encode(keyword);
			url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_list&keyword="+_u+"&curpage="+page+"&page=10&key=";
		}
		if(filterMode == 2){
			url = filterUrl;
			// Resetting here limits the filter URL to this one request, so a later refresh or
			// load-more rebuilds the default URL without the filter parameters.
			filterMode = 1;
		}
		// The store_id is appended after the filter swap, so it also reaches filtered requests.
		if(bundle.getString("store_id") != null) url += "&store_id=" + bundle.getString("store_id");
		StringRequest request = new StringRequest(url, new GoodsListResponseListener3(this), new GoodsListErrorListener3(this));
		// Created on first use and reused; onDestroy stops the queue and clears this field.
		if(requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
		requestQueue.add(request);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(requestQueue != null){
			requestQueue.stop();
			requestQueue = null;
		}
	}
	
	/**
	 * Reads the values saved by FilterConfirmListener, and missing keys become empty parameters.
	 * gcId and keyword come from the last requestGoods call, so at least one request must have run.
	 */
	public void applyFilter() { 
		prefs = getActivity().getSharedPreferences("data_cunchu", Context.MODE_PRIVATE);
		String selfSupport = prefs.getString("default_store", "");
		String inStock = prefs.getString("in_stock", "");
		String brand = prefs.getString("b_id", "");
		String price = prefs.getString("price", "");
		// page is reset before filterUrl is built, so a filtered load always asks for curpage=1.
		filterMode = 2;
		page = 1;
		filterUrl = "http://www.shop.example/mobile/index.php?act=goods&op=goods_list&"+(keyword == null || keyword.equals("") || keyword.equals("null") ? "gc_id="+gcId : "keyword="+URLEncoder.encode(keyword))+"&curpage="+page+"&page=10&key=2&default_store="+selfSupport+"&in_stock="+inStock+"&b_id="+brand+"&price="+price;
		this.requestGoods();
	}
	
	public void bindItemClick() {
		listView.setOnItemClickListener(new ComprehensiveClickListener(this));
	}

}
