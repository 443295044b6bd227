/*
 * Shows a paged goods list for a category or keyword search, requested with key=1. onCreateView
 * sets up the list and adapter, registers this fragment as the refresh and more listener, and
 * requests the first page. shouldInterceptScroll sets page before every later request.
 * GoodsListResponseListener2 replaces or appends rows and toggles emptyView, and
 * ProductClickListener opens a row's detail screen.
 */
package com.galsalin.android.ui.fenlei;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
 * 销量优先
 */

public class GoodsListFragment2 extends Fragment implements ScrollInterceptor{

	DynamicListView listView;
	View emptyView;
	/**
	 * Set by the response listener from the hasmore flag. While it is false, the rows of later
	 * responses are not added.
	 */
	Boolean hasMore = false;
	GoodsAdapter adapter;
	/**
	 * 1-based page number, sent as curpage. The value 1 also tells the response listener to clear
	 * goods before adding rows.
	 */
	int page = 1;
	ArrayList<GoodsList> goods;
	/**
	 * Created in onCreateView and set to null once either listener dismisses it, so it is
	 * dismissed at most once.
	 */
	Dialog loadingDialog;
	String keyword;
	String gcId;
	RequestQueue requestQueue;
	
	public GoodsListFragment2() {
		super();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sales_preferre_layout, null);
		listView = (DynamicListView) view.findViewById(R.id.fl_sales_preferre_list);
		emptyView = view.findViewById(R.id.fl_xiaoltextNoNoDatas);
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
		if(!isRefresh){
			// Load-more has no upper bound here. The next page is always requested, and the
			// response's hasmore flag decides whether its rows are added.
			page++;
			requestGoods();
		}
		return false;
	}

	/**
	 * Reads keyword and gc_id from the arguments on every call, so the arguments must be set
	 * before the view is created. A keyword that is null, empty or the text "null" falls back to
	 * the category query. Any other keyword is URL-encoded. All calls share one Volley request
	 * queue.
	 */
	public void requestGoods(){
		Bundle bundle = getArguments();
		keyword = bundle.getString("keyword");
		gcId = bundle.getString("gc_id");
		String url;
		if(keyword == null || keyword.equals("") || keyword.equals("null")){
			url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_list&gc_id="+gcId+"&curpage="+page+"&page=10&key=1";
		}else{
			String _u = URLEncoder.encode(keyword);
			url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_list&keyword="+_u+"&curpage="+page+"&page=10&key=1";
		}
		if(bundle.getString("store_id") != null) url += "&store_id=" + bundle.getString("store_id");
		StringRequest request = new StringRequest(url, new GoodsListResponseListener2(this), new GoodsListErrorListener2(this));
		if(requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
		requestQueue.add(request);
	}

	public void bindItemClick() {
		listView.setOnItemClickListener(new ProductClickListener(this));
	}

	@Override
	public void onDestroy() {
		// Stops pending requests before the fragment is torn down and clears the field.
		if(requestQueue != null){
			requestQueue.stop();
			requestQueue = null;
		}
		super.onDestroy();
	}

}
