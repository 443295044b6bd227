/*
 * Handles the buy-now button. It applies the same checks as add-to-cart to the header fragment's
 * order parameters. It then opens BuyStep1Activity with a cart_id built from this single goods
 * item, or opens the login screen when no login id is stored.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.ui.mystore.LoginActivity;
import net.galsalin.android.ui.type.BuyStep1Activity;

/**
 * 立即购买按钮点击事件监听器
 * 
 */
class BuyNowClickListener2 implements View.OnClickListener {
	final Goodsdetailsx_Activity activity;

	BuyNowClickListener2(Goodsdetailsx_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The parameters are read fresh on every click, so the current quantity and selection are
		// used.
		HashMap<String, Object> mapshuju_add = activity.headerFragment.getOrderParams();
		if (mapshuju_add.get("testaa").toString().equals("true")) {
			if (mapshuju_add.get("goods_state").equals("1")
					&& mapshuju_add.get("goods_verify").equals("1")) {
				if (mapshuju_add.get("goods_kucun").equals("0")) {
					Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT).show();
				} else {
					// 分期付款，立即购买提示
					if (mapshuju_add.get("goods_type_youfou").equals("true")) {

						// A goods_type_youfou of "true" shows the spec popup and stops before the
						// login check.
						activity.headerFragment.showSpecPopup();
						return;
					}
					// 判断登录
					String usermid = activity.app.getLoginId();
					// A null or empty login id counts as logged out.
					if (!TextUtils.isEmpty(usermid)) {
						// 跳转
						Intent intent = new Intent(activity,
								BuyStep1Activity.class);
						// 组装cart_id格式字符串
						// goods_id|购买数量
						String cartId = String.format("%s|%s",
								mapshuju_add.get("goods_id"),
								mapshuju_add.get("shuliang").toString());
						// cart_id takes the form goods_id|shuliang; for example, goods_id 123 with
						// shuliang 2 gives "123|2".
						intent.putExtra("cart_id", cartId);
						// 标识cart_id来自商品详情
						intent.putExtra("cartFlag", "goodsDetailsFlag");
						// 店铺id
						intent.putExtra("shopid", mapshuju_add.get("shopid").toString());
						// 增加goods_id
						intent.putExtra("goods_id", mapshuju_add.get("goods_id")
								.toString());
						// BuyStep1Activity receives four extras: cart_id, cartFlag set to
						// goodsDetailsFlag, shopid and goods_id.
						activity.startActivity(intent);
					} else {
						// 跳转到登陆
						ToastUtils.showToast(activity, "请登陆");
						Intent intent_login = new Intent(activity,
								LoginActivity.class);
						activity.startActivity(intent_login);
					}
				}
			} else {
				Toast.makeText(activity, "商品已下架", Toast.LENGTH_SHORT).show();
			}

		}
	}
}
