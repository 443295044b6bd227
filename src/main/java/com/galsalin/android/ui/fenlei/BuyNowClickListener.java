/*
 * Starts checkout for the shown goods straight from the detail page when a login key exists.
 * Otherwise it prompts the user to log in and opens LoginActivity.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.ui.mystore.LoginActivity;
import net.galsalin.android.ui.type.BuyStep1Activity;

class BuyNowClickListener implements View.OnClickListener {
    final GoodsDetailFragment fragment;

    BuyNowClickListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (!TextUtils.isEmpty(fragment.app.getLoginKey())) {
            Intent intent = new Intent(fragment.getActivity(), BuyStep1Activity.class);
            // cart_id joins the goods id and the quantity with a bar; for example, goods 105 with
            // quantity 3 gives "105|3". cartFlag is set to "goodsDetailsFlag".
            intent.putExtra("cart_id", fragment.goodsId + "|" + fragment.quantity);
            intent.putExtra("cartFlag", "goodsDetailsFlag");
            intent.putExtra("shopid", fragment.shopId);
            fragment.getActivity().startActivity(intent);
        } else {
            ToastUtils.showToast(fragment.getActivity(), "请登陆");
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);

        }
    }
}
