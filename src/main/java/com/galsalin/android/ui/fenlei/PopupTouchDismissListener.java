/*
 * Touch listener on the spec popup's content view. It dismisses a showing popup and clears the
 * fragment's reference so toggleSpecPopup builds a new one next time.
 */
package com.galsalin.android.ui.fenlei;

import android.view.MotionEvent;
import android.view.View;

 class PopupTouchDismissListener implements View.OnTouchListener
 {
	 private final GoodsDetailFragment fragment;

	PopupTouchDismissListener(GoodsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
     public boolean onTouch(View arg0, MotionEvent arg1)
     {
         if (fragment.specPopup != null)
         {
             if (fragment.specPopup.isShowing())
             {
            	 fragment.specPopup.dismiss();
            	 fragment.specPopup = null;
             }
         }
         // Returning false leaves the touch unconsumed, so the popup's child views still receive
         // it.
         return false;
     }
 }
