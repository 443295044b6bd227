/*
 * Opens the commission detail screen for a clicked row.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * item ，点击条目跳转到 佣金详情界面
 */
class YongjinManageItemClickListener implements AdapterView.OnItemClickListener {
	final Mishop_YongjinmanageActivity activity;
	
	YongjinManageItemClickListener(Mishop_YongjinmanageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent it = new Intent(activity, Mishop_yongjin_xiangxiActivity.class);
		// The position indexes the adapter's items directly. The extra key string, leading space
		// included, is what the detail screen must read to get this row's mob_no.
		it.putExtra(
				" mob_no",
				activity.adapter.items.get(position).get("mob_no")
						.toString());
		activity.startActivity(it);
	}
}
