/*
 * Spec selection handler. It applies the same on-shelf and stock checks as BuyClickListener, then
 * records "2" under "test" in the goods_shu prefs and opens the spec screen with the goods and
 * shop ids.
 */
package net.galsalin.android.ui.type;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.Toast;

class SpecSelectClickListener implements View.OnClickListener{

	final	Goodsxiangxi_Activity	activity;
	
	SpecSelectClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.text4.equals("1") && activity.text5.equals("1")) {

			if (activity.stock == 0) {
				Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT)
						.show();
			} else {
				SharedPreferences prefs = activity.getSharedPreferences("goods_shu",
						Activity.MODE_PRIVATE);
				String leixing = prefs.getString("leixing", "");

				Editor editor = prefs.edit();
				// BuyClickListener stores "3" under this key on its spec path, so the value
				// differs by button; commit() finishes the write before startActivity.
				editor.putString("test", "2");
				editor.commit();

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
