/*
 * Applies Goods_Type_Activity's loading results and dismisses the loading dialog first for every
 * message. Code 600 shows a cart-success toast and closes the screen, and 500 shows a load-failure
 * toast.
 */
package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.galsalin.android.common.ImageLoadTask;

class GoodsTypeHandler extends Handler {
	final Goods_Type_Activity activity;

	GoodsTypeHandler(Goods_Type_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 200:
			// Code 200 needs goodsimages to hold at least one URL: it loads the first one into
			// img, fills in the name and the price (prefixed with ￥), and builds the spec views.
			new ImageLoadTask(activity.goodsimages[0], activity.img).execute();
			activity.test.setText(activity.goods_name);
			activity.price.setText("￥" + activity.goods_jiag);
			activity.buildSpecViews();
			break;
		case 600:
			Toast.makeText(activity, "成功添加到购物车", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 500:
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
