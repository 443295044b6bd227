/*
 * Back-key handler for the spec popup's focusable content view. On the back key's down event it
 * dismisses a showing spec popup and nulls the fragment's field. It always returns false, so the
 * key event is reported as not handled.
 */
package com.galsalin.android.ui.fenlei;

import android.view.KeyEvent;
import android.view.View;

class SpecPopupKeyListener implements View.OnKeyListener
{
	private final GoodsDetailFragment fragment;

	SpecPopupKeyListener(GoodsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public boolean onKey(View arg0, int keyCode, KeyEvent arg2)
    {
        // Checking ACTION_DOWN means one press acts once, not again on the key-up event.
        if (arg2.getAction() == KeyEvent.ACTION_DOWN&&keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (fragment.specPopup != null)
            {
                if (fragment.specPopup.isShowing())
                {
                	fragment.specPopup.dismiss();
                	fragment.specPopup = null;
                }
            }
        }
        return false;
    }
}
