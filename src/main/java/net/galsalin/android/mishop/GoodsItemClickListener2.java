/*
 * Shares one goods entry. The clicked view's id minus 100000 gives its index in pageGoodsList, so
 * id 100003 maps to entry 3.
 */
package net.galsalin.android.mishop;

import android.view.View;

/**
 * 分享商品
 */
class GoodsItemClickListener2 implements View.OnClickListener {
	final Mishop_goodsmanagerActivity activity;
	GoodsItemClickListener2(Mishop_goodsmanagerActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		int position = v.getId()
				- 100000;

		// Each of the four keys must hold a value, since toString is called on it.
		activity.shareGoods(activity, activity.pageGoodsList.get(position)
				.get("goods_name").toString(),
				activity.pageGoodsList.get(position)
						.get("goods_image")
						.toString(),
				activity.pageGoodsList.get(position)
						.get("mishop_id")
						.toString(),
				activity.pageGoodsList.get(position)
						.get("goods_id")
						.toString()
		
				);  
	}

}
