/*
 * Touch handler that closes the fragment's popup when a finger is lifted above the top of the
 * iv_goodsImage view inside the touched view. Every touch is consumed by returning true.
 */
package com.galsalin.android.ui.fenlei;

import android.view.MotionEvent;
import android.view.View;

import net.talranor.android.R;

class ImageTouchListener implements View.OnTouchListener {
    final GoodsDetailFragment fragment;

    ImageTouchListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int top = view.findViewById(R.id.iv_goodsImage).getTop();
        int toty = (int) event.getY();
        // Only the lift counts, so dragging within the area above the image does not dismiss until
        // the finger comes up.
        if (event.getAction() == MotionEvent.ACTION_UP && toty < top) {
            fragment.dismissPopup();
        }
        return true;
    }
}
