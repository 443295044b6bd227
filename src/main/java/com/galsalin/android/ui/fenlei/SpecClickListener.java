/*
 * Opens the fragment's spec popup on tap, but only for goods whose spec_value marked them as
 * having specs.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

class SpecClickListener implements View.OnClickListener {
    final GoodsDetailFragment fragment;

    SpecClickListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * 显示型号菜单
     * @param v
     */
    public void onClick(View v) {
        if (fragment.typeYoufou) {//有型号时才弹出型号菜单
            fragment.showSpecPopup();
        }
    }
}
