/*
 * Click handler for the spec popup's add-to-cart button. With a non-empty login key it adds the
 * fragment's goods and quantity to the cart; otherwise it shows a login prompt and opens the login
 * screen.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.ui.mystore.LoginActivity;

class AddCartClickListener implements View.OnClickListener
{
	private final GoodsDetailFragment fragment;

	AddCartClickListener(GoodsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onClick(View v)
    {
        if(!TextUtils.isEmpty(fragment.app.getLoginKey())){
    			// The int quantity is sent as a string, so 2 becomes "2".
    			fragment.addToCart(fragment.goodsId, "" + fragment.quantity);
			}else{
				ToastUtils.showToast(fragment.getActivity(), "请登陆");
				Intent intent = new Intent(fragment.getActivity(),LoginActivity.class);
				fragment.startActivity(intent);
			}
    }
}
