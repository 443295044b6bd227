/*
 * Opens the goods detail screen for a tapped row of ComprehensiveFragment's list and passes the
 * row's goods_id as an intent extra.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.galsalin.android.model.GoodsList;

/**
 * 综合优选界面点击进入详情
 */

class ComprehensiveClickListener implements AdapterView.OnItemClickListener{
	
	final ComprehensiveFragment fragment;

	ComprehensiveClickListener(ComprehensiveFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GoodsList item = (GoodsList) fragment.listView.getItemAtPosition(position);
		// A position with no goods item starts nothing, so no detail screen opens without a goods
		// id.
		if (item!=null) {
			// 新开一个详情页面
			Intent intent = new Intent(fragment.getActivity(),Goodsdetailsx_Activity.class);
			intent.putExtra("goods_id", item.getGoods_id());
			fragment.getActivity().startActivity(intent);
		}
	}
}
