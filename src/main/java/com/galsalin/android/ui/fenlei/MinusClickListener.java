/*
 * Lowers the purchase quantity by one and writes it into both quantity views. The check keeps the
 * quantity at 1 or more, so a tap at 1 does nothing.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

/**
 * 监听-1按钮
 */
class MinusClickListener implements View.OnClickListener {
    final GoodsDetailFragment fragment;

    MinusClickListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (fragment.quantity > 1) {
            fragment.quantity--;
            fragment.goodsCount.setText("" + fragment.quantity);
            fragment.selectedCount.setText("" + fragment.quantity);
        }
    }
}
