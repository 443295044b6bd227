/*
 * Shows a long toast when the filter request fails. The error is not inspected, and the filter
 * views are not built.
 */
package com.galsalin.android.ui.fenlei;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 筛选加载失败
 */

class FilterErrorListener implements Response.ErrorListener{
	
	final FilterFragment fragment;

	FilterErrorListener(FilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		Toast.makeText(fragment.getActivity(), "获取失败", Toast.LENGTH_LONG).show();
	}}
