/*
 * Shows a paged goods list for a category, a keyword or a store and loads it page by page from the
 * shop server. loadGoods builds the query from the fragment arguments plus currentPage and
 * sortOrder and queues a Volley request; GoodsListResponseListener and GoodsListErrorListener then
 * update goodsList, the adapter, hasMore, pageTotal and the empty view, and close the loading
 * dialog. Pull to refresh goes back to page 1, load-more advances currentPage, and reloadWithOrder
 * restarts from page 1 with a new sort order. The request queue is created on the first load and
 * stopped in onDestroy.
 */
package com.galsalin.android.ui.fenlei;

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
 * The fragment registers itself as both the refresh and the more listener of its list view, and
 * shouldInterceptScroll handles both cases.
 */
public class GoodsListFragment extends Fragment implements
        ScrollInterceptor {

    /**
     * Dialog shown while a request runs; the response and error listeners dismiss it and set the
     * field back to null.
     */
    Dialog loadingDialog;
    RequestQueue requestQueue;
    DynamicListView listView;
    View emptyView;
    GoodsAdapter adapter;
    String keyword, categoryId;
    /**
     * Sent as the order query parameter; stays "1" until reloadWithOrder changes it.
     */
    String sortOrder = "1";

    Boolean hasMore = false;
    /**
     * 1-based page number sent as curpage; reset to 1 on refresh and on reorder.
     */
    int currentPage = 1;

    /**
     * All rows loaded so far; the response listener clears it on page 1 and appends later pages.
     */
    ArrayList<GoodsList> goodsList;
    /**
     * Page count from the last response; load-more stops once currentPage passes it.
     */
    int pageTotal = 1;

    public void setupListeners() {
        listView.setOnItemClickListener(new GoodsItemClickListener(this));
    }

    /**
     * Rows already in goodsList stay on screen until the page 1 reply clears them.
     */
    public void reloadWithOrder(String order) {
        loadingDialog = LoadingDialogActivity.createLoadingDialog(getActivity(), "正在加载中...");
        currentPage = 1;
        sortOrder = order;
        loadGoods();
    }

    /**
     * scrollToTop true reloads from page 1. Otherwise the page is advanced first and loaded only
     * if it is within pageTotal: with pageTotal 3 and currentPage 3, currentPage becomes 4 and the
     * list's refresh and more states are ended instead.
     */
    @Override
    public boolean shouldInterceptScroll(DynamicListView dynamicListView, boolean scrollToTop) {
        // 下拉时从第一页刷新，否则加载下一页
        if (scrollToTop) {
            currentPage = 1;
            loadGoods();
        }
        if (!scrollToTop) {
            currentPage++;
            if (pageTotal >= currentPage) {
                loadGoods();
            } else {
                listView.doneRefresh();
                listView.doneMore();
            }
        }
        return false;
    }

    public void loadGoods() {

        // Arguments are read on every load, so they must be set before the view is created;
        // keyword, gc_id and store_id come from them.
        Bundle arguments = getArguments();
        keyword = arguments.getString("keyword");
        categoryId = arguments.getString("gc_id");
        String url;
        // A keyword search takes precedence over the category: keyword is used, URL-encoded,
        // unless it is null, empty or the text "null"; otherwise gc_id goes into the URL as it is.
        if (keyword != null && !keyword.equals("") && !keyword.equals("null")) {
            url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_list&keyword=" + URLEncoder.encode(keyword) + "&curpage=" + currentPage + "&page=10&key=3&order=" + sortOrder;
        } else {
            url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_list&gc_id=" + categoryId + "&curpage=" + currentPage + "&page=10&key=3&order=" + sortOrder;
        }
        // store_id is appended to either query when present.
        if (arguments.getString("store_id") != null) url += "&store_id=" + arguments.getString("store_id");
        // The queue is created on first use and reused for later pages; onDestroy stops it and
        // clears the field.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(new StringRequest(
                url,
                new GoodsListResponseListener(this),
                new GoodsListErrorListener(this)
        ));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.price_sorte_layout, null);
        listView = (DynamicListView) rootView.findViewById(R.id.fl_price_sorte_list);
        emptyView = rootView.findViewById(R.id.fl_jiagetextNoNoDatas);

        goodsList = new ArrayList<GoodsList>();
        adapter = new GoodsAdapter(getActivity());
        listView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        listView.setDoMoreWhenBottom(false);
        listView.setOnRefreshListener(this);
        listView.setOnMoreListener(this);

        // The first load shows a dialog that the first response or error dismisses.
        loadingDialog = LoadingDialogActivity.createLoadingDialog(getActivity(), "正在加载中...");

        // loadGoods runs before setupListeners, which only attaches the row click handler.
        loadGoods();
        setupListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatcher threads; nulling the field lets a later load
        // create a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

}
