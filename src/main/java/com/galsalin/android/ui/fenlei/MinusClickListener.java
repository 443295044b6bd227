package com.galsalin.android.ui.fenlei;

import android.view.View;

/**
 * 监听-1按钮
 */
class MinusClickListener implements View.OnClickListener {
    /**
     * Quantity never goes below 1.
     */
    final GoodsDetailFragment fragment;

    MinusClickListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (fragment.quantity > 1) {
            fragment.quantity--;
            fragment.quantityText.setText("" + fragment.quantity);
            // Both quantity labels are kept equal to quantity.
            fragment.cartQuantityText.setText("" + fragment.quantity);
        }
    }
}
