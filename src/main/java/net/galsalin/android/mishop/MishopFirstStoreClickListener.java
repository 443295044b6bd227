/*
 * Opens the store display screen for the shopList entry at index 1, passing the whole entry as
 * "store" and its name as "shopid".
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import net.selrozo.model.CategoryInfo;

//店铺1点击跳转到店铺展示页面的监听器
class MishopFirstStoreClickListener implements View.OnClickListener {

	final Mishop activity;

	MishopFirstStoreClickListener(Mishop activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Index 1 is the second entry, so a list with fewer than two entries throws here.
		intent.putExtra("store", (Serializable) activity.shopList.get(1));
		intent.putExtra("shopid", ((CategoryInfo) activity.shopList.get(1)).getName());
		intent.setClass(activity, MishopShowActivity.class);
		activity.startActivity(intent);
	}
}
