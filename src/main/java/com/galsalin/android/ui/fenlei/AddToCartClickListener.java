/*
 * Handles the add-to-cart button. It reads the order parameters from the activity's header
 * fragment and runs them through a chain of checks. Only when every check passes does it open a
 * loading dialog and call activity.addToCart. The dialog is kept on the activity so the reply
 * callback can close it.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import net.galsalin.android.mishop.LoadingDialogActivity;

/**
 * 添加购物车按钮点击事件监听器
 * 作用：请求数据添加到购物车
 * 
 */
class AddToCartClickListener implements View.OnClickListener {
	final Goodsdetailsx_Activity activity;

	AddToCartClickListener(Goodsdetailsx_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, Object> mapshuju_add = activity.headerFragment.getOrderParams();
		// When testaa is not "true" the click does nothing and shows no message.
		if (mapshuju_add.get("testaa").toString().equals("true")) {
			if (mapshuju_add.get("goods_state").equals("1")
					&& mapshuju_add.get("goods_verify").equals("1")) {
				if (mapshuju_add.get("goods_kucun").equals("0")) {
					Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT).show();
				} else {
					// 分期付款不能添加到购物车
					if (mapshuju_add.get("goods_type_youfou").equals("true")) {
						// Goods whose goods_type_youfou is "true" open the spec popup instead of
						// being added to the cart, and no request is sent.
						activity.headerFragment.showSpecPopup();
						return;
					}
					// The dialog is created before the request so that it already exists when the
					// reply callback dismisses it.
					activity.progressDialog = LoadingDialogActivity
							.createLoadingDialog(activity, "正在加载中...");
					activity.addToCart(mapshuju_add.get("goods_id").toString(),
							mapshuju_add.get("shuliang").toString());
				}
			} else {
				Toast.makeText(activity, "商品已下架", Toast.LENGTH_SHORT).show();
			}

		}
	}
}
