/*
 * Opens the goods detail screen for the right item of a two-item goods row, after checking the
 * network.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;

import com.dramevo.Constant.NetworkUtil;
import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.Map;

import net.selrozo.image.ToastUtils;

// ///////////////////////////////////Listener////////////////////////////////////////
class SecondGoodsClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	final Map goodsMap;

	SecondGoodsClickListener(HomeFragment fragment, Map goodsMap) {
		this.fragment = fragment;
		this.goodsMap = goodsMap;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			ToastUtils.showToast(fragment.getActivity(), "网络不可用");
			return;
		}
		Intent intent = new Intent(fragment.getActivity(),
				Goodsdetailsx_Activity.class);
		// Reads the "s" entry. The last row of an odd goods count has only "f", so this listener
		// fits only rows that have a right item.
		intent.putExtra("goods_id",
				(String) ((Map) goodsMap.get("s")).get("goods_id"));
		fragment.startActivity(intent);
	}
}
