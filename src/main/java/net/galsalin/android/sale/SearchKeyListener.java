/*
 * Turns the Enter key in the irregular screen's search box into a search. On key down it hides the
 * soft keyboard if the input method is active, then posts message 6, which validates the keyword
 * and reloads the list.
 */
package net.galsalin.android.sale;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {

    final Sale_Irregular_Activity activity;

    SearchKeyListener(Sale_Irregular_Activity activity){
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            activity.handler.sendEmptyMessage(6);
            // Only the key-down event is consumed here; the matching key-up falls through to
            // return false.
            return true;
        }
        return false;
    }
}
