/*
 * Opens the spec screen for the current goods after the same checks as buying. goods_state and
 * goods_verify must both be "1" and stock must not be zero; otherwise a toast shows instead.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class BuyTypeClickListener implements View.OnClickListener {

	final Goodsxiangxi_Activity		activity;
	
	BuyTypeClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.text4.equals("1") && activity.text5.equals("1")) {

			if (activity.stock == 0) {
				Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent = new Intent(activity,
						Goods_Type_Activity.class);
				intent.putExtra("goods_id", activity.goodsId);
				intent.putExtra("shopid", activity.shopId);
				activity.startActivity(intent);
			}
		} else {
			Toast.makeText(activity, "商品已下架", Toast.LENGTH_SHORT).show();
		}
	}

}
