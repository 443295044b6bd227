/*
 * When Good_parameter_Activity has stock, stores "3" under key "test" in the goods_shu preferences
 * and opens Goods_Type_Activity with goods_id and shopid. With stock at 0 it shows only a toast.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

/** Click listener that opens the goods type selection for adding to the cart. */
class GoodsParameterAddCartListener implements View.OnClickListener {
	final Good_parameter_Activity activity;

	GoodsParameterAddCartListener(Good_parameter_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.stock == 0) {
			Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT).show();

		} else {
			SharedPreferences hh2 = activity.getSharedPreferences("goods_shu", Context.MODE_PRIVATE);
			SharedPreferences.Editor shushu = hh2.edit();
			shushu.putString("test", "3");
			// commit writes synchronously, so the value is stored before Goods_Type_Activity is
			// started.
			shushu.commit();
			Intent intent = new Intent(activity, Goods_Type_Activity.class);
			intent.putExtra("goods_id", activity.goodsId);
			intent.putExtra("shopid", activity.shopId);
			activity.startActivity(intent);
		}

	}
}
