/*
 * Opens the tapped recommended goods in a new Goodsxiangxi_Activity, then finishes the current one
 * so detail screens do not pile up.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.galsalin.android.model.CommendList;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {

	final Goodsxiangxi_Activity	activity;

	RecommendItemClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is cast to CommendList, so recommendGrid's adapter must return CommendList
		// items.
		CommendList commend = (CommendList) activity.recommendGrid
				.getItemAtPosition(position);
		Intent intent = new Intent(activity, Goodsxiangxi_Activity.class);
		intent.putExtra("goods_id", commend.getGoods_id());
		activity.startActivity(intent);
		activity.finish();
	}
}
