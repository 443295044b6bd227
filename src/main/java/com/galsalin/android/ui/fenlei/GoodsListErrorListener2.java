/*
 * When a goods request fails, stops the list's refresh and load-more indicators, dismisses and
 * drops the loading dialog, and shows a toast. Clearing the dialog field makes later callbacks
 * skip the dismiss.
 */
package com.galsalin.android.ui.fenlei;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 页面监听加载失败类似于销量优选数据
 */

class GoodsListErrorListener2 implements Response.ErrorListener{
	
	final GoodsListFragment2 fragment;

	GoodsListErrorListener2(GoodsListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		fragment.listView.finishRefresh();
		fragment.listView.finishLoadMore();
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
			fragment.loadingDialog = null;
		}
		Toast.makeText(fragment.getActivity(), "获取失败", Toast.LENGTH_LONG).show();
	}}
