/*
 * Raises the fragment's purchase quantity by one and writes it into goodsCount and selectedCount.
 * Both views stay equal to quantity, which checkout and the installment totals read.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

/**
 * 监听+1按钮
 */
class PlusClickListener implements View.OnClickListener {
    final GoodsDetailFragment fragment;

    PlusClickListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.quantity++;
        fragment.goodsCount.setText("" + fragment.quantity);
        fragment.selectedCount.setText("" + fragment.quantity);
    }
}
