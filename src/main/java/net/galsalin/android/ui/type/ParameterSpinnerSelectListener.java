/*
 * Gallery selection listener that opens the goods parameter screen when the last position is
 * selected, sending the same extras as ParameterClickListener.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ParameterSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final	Goodsxiangxi_Activity activity;

	ParameterSpinnerSelectListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// With imageCount 0 or 1 nothing opens; with imageCount 4 the screen opens only at
		// position 3, since imageCount comes from the goods_image split.
		if (activity.imageCount <= 1) {
		} else {
			if (position == activity.imageCount - 1) {
				Intent intent = new Intent(activity, Good_parameter_Activity.class);
				intent.putExtra("goods_id", activity.goodsId);
				intent.putExtra("text_name", activity.shareTitle);
				intent.putExtra("shopid", activity.shopId);
				intent.putExtra("imageurl", activity.imageUrl);
				intent.putExtra("goods_kucun", activity.stock + "");
				activity.startActivity(intent);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
