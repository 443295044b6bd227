/*
 * Opens the store display screen for the shopList entry at index 2, passing the whole entry as
 * "store" and its name as "shopid".
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import net.selrozo.model.CategoryInfo;

//店铺2点击跳转到店铺展示页面的监听器
class MishopSecondStoreClickListener implements View.OnClickListener {

	final Mishop activity;

	MishopSecondStoreClickListener(Mishop activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		// Index 2 is the third entry, so a shorter list throws IndexOutOfBoundsException here.
		intent.putExtra("store", (Serializable) activity.shopList.get(2));
		intent.putExtra("shopid", ((CategoryInfo) activity.shopList.get(2)).getName());
		intent.setClass(activity,MishopShowActivity.class);
		activity.startActivity(intent);
	}
}
