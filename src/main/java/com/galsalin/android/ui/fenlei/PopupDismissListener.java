/*
 * Sets the hosting activity window's alpha back to 1, fully opaque, when a popup is dismissed. The
 * attributes copy must be written back with setAttributes for the change to take effect.
 */
package com.galsalin.android.ui.fenlei;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final GoodsDetailFragment fragment;

    PopupDismissListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        fragment.getActivity().getWindow().setAttributes(lp);
    }
}
