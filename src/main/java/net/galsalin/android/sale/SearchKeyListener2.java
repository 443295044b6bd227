package net.galsalin.android.sale;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Listener that starts a search when the ENTER key is pressed.
 */
class SearchKeyListener2 implements View.OnKeyListener {
    final Sale_Saling_Activity activity;

    SearchKeyListener2(Sale_Saling_Activity a) {
        activity = a;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Hide soft keyboard.
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }

            // Search for the key text.
            activity.uiHandler.sendEmptyMessage(6);

            return true;
        }
        return false;
    }
}
