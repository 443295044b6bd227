/*
 * Opens the goods detail screen for the tapped row of the "mom_list" entry in momData, passing the
 * goods id from that row's goods card.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dramevo.model.HomeModule;
import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.ArrayList;
import java.util.HashMap;

class MomListItemClickListener implements AdapterView.OnItemClickListener {
	final IndexFragment fragment;
	final HashMap momData;
	MomListItemClickListener(IndexFragment fragment, HashMap momData) {
		this.fragment = fragment;
		this.momData = momData;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The list is looked up on each click, and position must index into it; no network check
		// runs before the screen opens.
		intent.putExtra("goods_id",((HomeModule)((ArrayList) momData.get("mom_list")).get(position)).getGoodsCard().getGoodsId());
		intent.setClass(fragment.getActivity(),Goodsdetailsx_Activity.class);
		fragment.startActivity(intent);
	}
}
