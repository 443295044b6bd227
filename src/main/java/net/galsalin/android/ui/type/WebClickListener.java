/*
 * Opens the goods parameter screen with the goods id, the shown name, the mishop_id extra of the
 * detail screen's own intent, and selectedIndex as the goods_kucun text. The name and count are
 * only filled once the detail reply has arrived.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

/** Opens the goods' pictures, parameters and reviews. */
class WebClickListener implements View.OnClickListener {
	final GoodsDetailsActivity activity;
	final String goodsId;

	WebClickListener(GoodsDetailsActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Good_parameter_Activity.class);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("text_name", activity.nameText.getText().toString());
		intent.putExtra("shopid", activity.getIntent().getStringExtra("mishop_id"));
		intent.putExtra("goods_kucun", activity.selectedIndex + "");
		activity.startActivity(intent);
	}
}
