/*
 * Opens SearchActivity with the activity's store_id as the "store_id" extra; the store screen
 * stays open underneath.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.search.SearchActivity;

class StoreSearchListener implements View.OnClickListener {

	final Goods_dianpu_Activity activity;

	StoreSearchListener(Goods_dianpu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchActivity.class);
		intent.putExtra("store_id", activity.store_id);
		activity.startActivity(intent);
	}
}
