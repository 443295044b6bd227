/*
 * Opens the goods detail screen for the left item of a two-item goods row, after checking the
 * network.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;

import com.dramevo.Constant.NetworkUtil;
import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.Map;

import net.selrozo.image.ToastUtils;

class FirstGoodsClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	final Map goodsMap;
	FirstGoodsClickListener(HomeFragment fragment, Map goodsMap) {
		this.fragment = fragment;
		this.goodsMap = goodsMap;
	}

	@Override
	public void onClick(View v) {
		if(!NetworkUtil.isNetworkAvailable(fragment.getActivity())){
			ToastUtils.showToast(fragment.getActivity(), "网络不可用");
			return;
		}
		Intent intent = new Intent(fragment.getActivity(),Goodsdetailsx_Activity.class);
		// The row map keys the left item "f" and the right item "s", as GoodsListCallback builds
		// them; every such row has an "f" entry.
		intent.putExtra("goods_id",(String)((Map)goodsMap.get("f")).get("goods_id"));
		fragment.startActivity(intent);
	}
}
