/*
 * Opens Goodsdetailsx_Activity for one goods item shown in AllShopActivity, sending the goods and
 * shop ids fixed at construction as the goods_id and mishop_id extras. The intent is built against
 * the application context but started from the activity.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

class GoodsClickListener implements OnClickListener {

	final AllShopActivity activity;
	final String goodsId;
	final String mishopId;

	GoodsClickListener(AllShopActivity activity, String goodsId,
			String mishopId) {
		this.activity = activity;
		this.goodsId = goodsId;
		this.mishopId = mishopId;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplication(),
				Goodsdetailsx_Activity.class);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("mishop_id", mishopId);
		activity.startActivity(intent);
	}

}
