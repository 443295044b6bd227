/*
 * Buy-button handler. It refuses goods whose goods_state or goods_verify is not "1", or whose
 * stock is zero. Otherwise it opens the spec screen when the goods has specs (flag), or goes
 * straight to checkout step one.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.Toast;

class BuyClickListener implements View.OnClickListener {

	final Goodsxiangxi_Activity activity;

	BuyClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// text4 and text5 hold goods_state and goods_verify from the detail response; unless both
		// are "1", the off-shelf toast shows.
		if (activity.text4.equals("1") && activity.text5.equals("1")) {

			if (activity.stock == 0) {
				Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT)
						.show();
			} else if (activity.flag) {
				SharedPreferences prefs = activity.getSharedPreferences("goods_shu",
						Activity.MODE_PRIVATE);
				String shuliang = prefs.getString("shuliang", "");
				String leixing = prefs.getString("leixing", "");

				Editor editor = prefs.edit();
				// Stores "3" under "test" in the goods_shu prefs, where SpecSelectClickListener
				// stores "2" before opening the same screen; commit() writes synchronously, so the
				// value is saved before startActivity.
				editor.putString("test", "3");
				editor.commit();

				Intent intent = new Intent(activity,
						Goods_Type_Activity.class);
				intent.putExtra("goods_id", activity.goodsId);
				intent.putExtra("shopid", activity.shopId);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, BuyStep1Activity.class);

				// cart_id is goodsId followed by "|1"; for example, goods 123 gives "123|1".
				intent.putExtra("cart_id", activity.goodsId + "|1");
				intent.putExtra("cartFlag", "goodsDetailsFlag");
				intent.putExtra("shopid", activity.shopId);
				activity.startActivity(intent);
			}
		} else {
			Toast.makeText(activity, "商品已下架", Toast.LENGTH_SHORT)
					.show();
		}

	}
}
