/*
 * Opens the goods detail screen for the goods id that GoodsShakeDialog last stored, starting it
 * from the context stored there.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

final class GoodsDetailClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(GoodsShakeDialog.context, Goodsdetailsx_Activity.class);
		intent.putExtra("goods_id", GoodsShakeDialog.goodsId);
		GoodsShakeDialog.context.startActivity(intent);
	}

}
